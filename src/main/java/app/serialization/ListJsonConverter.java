/*
 * Converts between string lists and JSON arrays with Gson, mapping null to null in both
 * directions.
 */
package app.serialization;

import com.google.gson.GsonBuilder;

import java.util.List;

public class ListJsonConverter {

    /**
     * A single shared builder; each conversion calls create to get a fresh Gson.
     */
    private static GsonBuilder gson = new GsonBuilder();

    public static String toJson(List<String> list) {
        if (list == null) return null;

        return gson.create().toJson(list);
    }

    public static List<String> fromJson(String jsonString) {
        if (jsonString == null) return null;
        // Uses the raw List.class, so elements come back as Gson's default types for the JSON
        // values, not necessarily strings.
        return gson.create().fromJson(jsonString, List.class);
    }
}
