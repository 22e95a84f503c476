package logger;

/** Stand-in for the logging library's configurable logger: a name and its own level, null to inherit. */
public final class Logger {
    public final String name;
    public Level level;

    public Logger(String name) {
        this.name = name;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
