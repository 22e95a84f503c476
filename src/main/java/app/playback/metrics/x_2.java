package app.playback.metrics;

/** Names of the table change actions, numbered from 1, as a change notification carries them. */
public final class x_2 {

    private static final String[] NAMES = {"SAVE", "INSERT", "UPDATE", "DELETE", "CHANGE"};

    public static String b(int action) {
        return NAMES[action - 1];
    }
}
