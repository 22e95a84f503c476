package logging;

/** Stand-in for the analytics tracker's log handler interface: receives the tracker's messages. */
public interface TrackerLogHandler {
    void onEvent(String status, String message);

    void onClose();

    void onLog(String status, String message);
}
