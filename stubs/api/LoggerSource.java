package api;

/** Stand-in for the logging library's logger factory interface: one logger per name. */
public interface LoggerSource {
    Logger getLogger(String name);
}
