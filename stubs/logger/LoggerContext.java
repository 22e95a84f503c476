package logger;

/** Stand-in for the logging library's logger context: named "default" until given its one name. */
public final class LoggerContext {
    public String name = "default";
    private boolean named;

    /** Refuses with IllegalStateException a second, different name. */
    public void setName(String name) {
        if (named && !name.equals(this.name)) {
            throw new IllegalStateException("Context already named [" + this.name + "]");
        }
        this.name = name;
        named = true;
    }
}
