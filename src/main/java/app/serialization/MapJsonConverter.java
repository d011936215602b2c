/*
 * Converts string maps to and from JSON objects with org.json. Null maps to null in both
 * directions.
 */
package app.serialization;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapJsonConverter {
    public static String toJson(Map<String, String> map) {
        if (map == null){
            return null;
        }
        JSONObject json = new JSONObject(map);
        return json.toString();
    }

    public static Map<String, String> fromJson(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject  jsonObject = new JSONObject(jsonString);

            for (Iterator<String> it = jsonObject.keys(); it.hasNext();) {
                String key = it.next();
                // getString throws JSONException for a value it cannot return as a string, which
                // ends the loop early.
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
