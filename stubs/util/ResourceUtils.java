package util;

/** Stand-in for the analytics tracker's resource helper: closes an observer that is set. */
public final class ResourceUtils {
    public static void release(Object resource) {
        if (resource instanceof AutoCloseable) {
            try {
                ((AutoCloseable) resource).close();
            } catch (Exception ignored) {
                // an observer that fails to close is dropped anyway
            }
        }
    }
}
