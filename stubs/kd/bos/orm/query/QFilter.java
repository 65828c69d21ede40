// Stand-in for the platform's query filter: "=" and "in", values compared as text.
package kd.bos.orm.query;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    /**
     * Operators other than "in" act as "=" here, unlike the platform's filter.
     */
    public boolean test(DynamicObject row) {
        Collection<?> values = !"in".equals(cp) ? Collections.singleton(value)
                : value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value);
        String stored = String.valueOf(row.get(property));
        return values.stream().anyMatch(one -> String.valueOf(one).equals(stored));
    }
}
