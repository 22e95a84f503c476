package analytics;

import com.google.gson.annotations.SerializedName;
import com.selvelio.analytics.models.schemas.Schema;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Base of every schema model. The schema string is built from vendor, name, format and version;
 * the field map holds each data field under the key its SerializedName annotation names, else under
 * the field's own name. The schema identity fields (schema*) stay out of the map.
 */
public abstract class BaseSchema implements Schema {

    protected BaseSchema() {
        init();
    }

    /**
     * Runs once while the model is built, and by default hands on to onInit.
     */
    public void init() {
        onInit();
    }

    public void onInit() {
    }

    // Each model overrides one name of each pair, and the other name hands on to it.
    public String getSchemaVendor() {
        return getVendor();
    }

    public String getVendor() {
        return getSchemaVendor();
    }

    public String getSchemaName() {
        return getName();
    }

    public String getName() {
        return getSchemaName();
    }

    public String getSchemaVersion() {
        return getVersion();
    }

    public String getVersion() {
        return getSchemaVersion();
    }

    @Override
    public String getSchema() {
        return "iglu:" + getSchemaVendor() + "/" + getSchemaName() + "/jsonschema/" + getSchemaVersion();
    }

    @Override
    public HashMap<String, Object> convertToHashMap() {
        final HashMap<String, Object> map = new HashMap<>();
        for (Class<?> type = getClass(); type != BaseSchema.class; type = type.getSuperclass()) {
            for (final Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.getName().startsWith("schema")) {
                    continue;
                }
                final SerializedName key = field.getAnnotation(SerializedName.class);
                field.setAccessible(true);
                try {
                    map.put(key != null ? key.value() : field.getName(), field.get(this));
                } catch (final IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
