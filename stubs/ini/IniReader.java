package ini;

/** Stand-in for a renamed ini-file library: reads values by section and key. */
public interface IniReader {
    /** The value of key in section, or null when either is missing. */
    String getValue(String section, String key);
}
