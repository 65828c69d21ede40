// Stand-in for the platform's data object: a map of values, read by a property path.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject extends LinkedHashMap<String, Object> {

    public Object get(String path) {
        Object value = this;
        for (String name : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
        }
        return value;
    }

    public long getLong(String path) {
        Object value = get(path);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public String getString(String path) {
        return (String) get(path);
    }

    public void set(String name, Object value) {
        put(name, value);
    }
}
