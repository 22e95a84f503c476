/*
 * Contract for a model that names its schema and exports itself as a HashMap.
 */
package com.selvelio.analytics.models.schemas;

import java.util.HashMap;

public interface Schema {
    String getSchema();
    HashMap<String, Object> convertToHashMap();
}
