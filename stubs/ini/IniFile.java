package ini;

import java.io.File;
import java.io.IOException;

import org.ini4j.Ini;

/** Stand-in for a renamed ini-file library: hands the parsing on to ini4j. */
public class IniFile implements IniReader {
    private final Ini ini;

    /** Throws IOException when the file is missing, unreadable or malformed. */
    public IniFile(File file) throws IOException {
        ini = new Ini(file);
    }

    @Override
    public String getValue(String section, String key) {
        return ini.get(section, key);
    }
}
