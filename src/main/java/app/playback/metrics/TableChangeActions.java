package app.playback.metrics;

/** Names of the table change actions, numbered from 1, as a change notification carries them. */
public final class TableChangeActions {

    private static final String[] NAMES = {"SAVE", "INSERT", "UPDATE", "DELETE", "CHANGE"};

    public static String nameOf(int action) {
        return NAMES[action - 1];
    }
}
