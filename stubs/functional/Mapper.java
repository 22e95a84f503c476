package functional;

/** Stand-in for a one-method function type: maps an input to a value. */
public interface Mapper {
    Object apply(Object input);
}
