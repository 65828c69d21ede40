// Stand-in for the platform's data service: one JSON file, entity name to a list of rows.
package kd.hr.hbp.business.servicehelper;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.isc.util.misc.Json;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {

    public static Path dataFile;

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    /**
     * Ignores selectProperties and returns whole rows; the platform loads only the listed
     * properties.
     */
    public DynamicObject[] load(String selectProperties, QFilter[] filters) {
        return read().get(entityName).stream()
                .filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row)))
                .toArray(DynamicObject[]::new);
    }

    public void update(DynamicObject[] dynamicObjects) {
        Map<String, List<DynamicObject>> data = read();
        List<DynamicObject> rows = data.get(entityName);
        // New ids are one past the largest id in any entity, not from the platform's id generator.
        long lastId = data.values().stream().flatMap(List::stream).mapToLong(row -> row.getLong("id")).max().orElse(0L);
        for (DynamicObject dy : dynamicObjects) {
            if (dy.getLong("id") == 0L) {
                dy.set("id", ++lastId);
            }
            rows.removeIf(row -> row.getLong("id") == dy.getLong("id"));
            rows.add(dy);
        }
        try {
            Files.write(dataFile, Json.GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, List<DynamicObject>> read() {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            return Json.GSON.fromJson(reader, new TypeToken<Map<String, List<DynamicObject>>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
