// Stand-in for the records that the host's own APIs would create: read from a JSON file at start.
package org.fenlario.core.db;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * load(file): the file holds a JSON list of objects, each {"class": "fully.qualified.FooVO",
 * field: value, ...}; each object is built as that class (fields by their Java names, dates as
 * "yyyy-MM-dd HH:mm:ss" or milliseconds) and persisted as it is, all in one transaction.
 */
public class RecordsLoader {
    private static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(java.sql.Timestamp.class, (com.google.gson.JsonDeserializer<java.sql.Timestamp>) (json, type, ctx) ->
                    json.getAsJsonPrimitive().isNumber() ? new java.sql.Timestamp(json.getAsLong()) : java.sql.Timestamp.valueOf(json.getAsString()))
            .create();

    public static List<Object> load(String file) {
        JsonArray array;
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            array = JsonParser.parseReader(in).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read the records file " + file, e);
        }
        List<Object> records = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonElement clz = o.remove("class");
            if (clz == null) {
                throw new IllegalArgumentException("a record in " + file + " has no \"class\": " + e);
            }
            Class<?> c;
            try {
                c = Class.forName(clz.getAsString());
            } catch (ClassNotFoundException ex) {
                throw new IllegalArgumentException("unknown record class " + clz.getAsString() + " in " + file, ex);
            }
            records.add(gson.fromJson(o, c));
        }
        DatabaseFacadeImpl.get().inTransaction(() -> {
            for (Object r : records) {
                DatabaseFacadeImpl.get().getEntityManager().persist(r);
            }
            return null;
        });
        return records;
    }
}
