package mapping;

import java.util.Map;

/** Stand-in for the library interface of objects that offer a map of their values. */
public interface MappedValuesProvider {
    Map getMappedValues();
}
