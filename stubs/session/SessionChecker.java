package session;

/** Stand-in for the analytics tracker's session checker: pausing stops session checks. */
public final class SessionChecker {
    public volatile boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
