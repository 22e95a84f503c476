package app.logging;

/**
 * Diagnostics output of the logging helpers.
 */
public final class LoggerDiagnostics {

    public static boolean helperFailed;
    public static CallerClassSecurityManager securityManager;

    /**
     * Writes to standard error with the "SLF4J: " prefix.
     */
    public static final void printInfo(final String message) {
        System.err.println("SLF4J: " + message);
    }

    public static final void reportThrowable(final String message, final Throwable cause) {
        System.err.println(message);
        System.err.println("Reported exception:");
        cause.printStackTrace();
    }

    /**
     * A {@link java.lang.SecurityManager} that exposes the protected method returning the classes
     * on the current call stack.
     */
    public static final class CallerClassSecurityManager extends SecurityManager {
        /**
         * Raises the protected method to public so other classes can read the classes on the
         * current call stack.
         */
        @Override
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }

}
