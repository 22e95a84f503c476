package functional;

/** Stand-in for the media library's one-method function type: maps an input to a value. */
public interface Mapper {
    Object apply(Object input);
}
