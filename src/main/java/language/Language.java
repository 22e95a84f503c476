package language;

/**
 * The languages the app runs in, each with its ISO 639-1 code as value.
 */
public enum Language {
    ENGLISH("en"),
    SPANISH("es"),
    CATALAN("ca"),
    FRENCH("fr"),
    GERMAN("de"),
    ITALIAN("it"),
    PORTUGUESE("pt"),
    DUTCH("nl");

    public final String value;

    Language(String value) {
        this.value = value;
    }

    /**
     * Returns the language with this code, or null for an unknown or null code.
     */
    public static Language fromCode(String code) {
        for (Language language : values()) {
            if (language.value.equals(code)) {
                return language;
            }
        }
        return null;
    }
}
