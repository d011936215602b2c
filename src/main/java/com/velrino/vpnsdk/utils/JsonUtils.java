/*
 * Moves data between org.json objects and plain Java objects. fromJson and toJson copy public
 * declared fields of type int, long, boolean, String and ArrayList by reflection, and log any
 * other field type as unhandled. List fields are read through addStringArray, which accepts either
 * a JSON array or a string holding array text, via getJsonArray2. Failures are logged through
 * UrlReputationSdk and turned into a null result or a partly filled list rather than thrown.
 */
package com.velrino.vpnsdk.utils;

import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final String LOG_TAG = "JsonUtils";

    static public void addStringArray(JSONObject json, String key, Collection<String> names) {
        addStringArrayUnescaped(json, key, names, false);
    }
    /**
     * Appends the key's strings to names in array order, skipping empty or "null" strings and
     * those already present; an absent key leaves names unchanged. With unescapeSlash, each "\/"
     * becomes "/" before these checks.
     */
    static public void addStringArrayUnescaped(JSONObject json, String key, Collection<String> names, boolean unescapeSlash) {
        try {
            if (json.has(key)) {
                JSONArray array = getJsonArray2(json, key);

                if (array != null) {
                    int length = array.length();

                    for (int i = 0; i < length; i++) {
                        String obj = unescapeSlash ? array.optString(i).replace("\\/","/") : array.optString(i);
                        if (isValidString(obj) && !names.contains(obj)) {
                            names.add(obj);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure, such as a null names list, is logged and swallowed, so names keeps only
            // the items added before it.
            UrlReputationSdk.LogW(LOG_TAG, "addJsonArrayToList(" + key + "): " + th);
        }
    }

    /**
     * Also parses a string value holding array text such as "[\"a\",\"b\"]". Other value types are
     * logged and give null, and json.get throws JSONException when the key is absent.
     */
    public static JSONArray getJsonArray2(JSONObject json, String fieldName) throws JSONException {
        Object obj = json.get(fieldName);
        if (obj instanceof JSONArray)
            return (JSONArray)obj;
        else if (obj instanceof String)
            return new JSONArray((String)obj);

        UrlReputationSdk.LogW(LOG_TAG, "getJsonArray(" + fieldName + "): <" + obj + ">, type <" + obj.getClass().getSimpleName() + ">");
        return null;
    }

    /**
     * Needs a no-argument constructor. Keys missing from the JSON keep the value the new instance
     * already has, because each opt call defaults to the current field value. List fields are
     * appended to, not replaced, so a null list field stays null. Any exception, including
     * malformed JSON, yields null.
     */
    public static<T> T fromJson(String json, Class<T> classOf) {
        try {
            JSONObject settingsJSON = new JSONObject(json);

            // use Java reflection to copy matching JSON values into the public fields of a new instance.
            Field[] fields = classOf.getDeclaredFields();

            T t = classOf.newInstance();
            // enumerate the declared members of the class
            for (Field field : fields) {
                // Only fields declared by classOf itself are seen, so inherited public fields are
                // not filled.
                if (Modifier.isPublic(field.getModifiers())) {
                    if (field.getType() == int.class) {
                        field.setInt(t, settingsJSON.optInt(field.getName(), field.getInt(t)));
                    } else if (field.getType() == long.class) {
                        field.setLong(t, settingsJSON.optLong(field.getName(), field.getLong(t)));
                    } else if (field.getType() == boolean.class) {
                        field.setBoolean(t, settingsJSON.optBoolean(field.getName(), field.getBoolean(t)));
                    } else if (field.getType() == String.class) {
                        field.set(t, settingsJSON.optString(field.getName(), (String) field.get(t)));
                    } else if (field.getType() == ArrayList.class) {
                        addStringArray(settingsJSON, field.getName(), (ArrayList<String>) field.get(t));
                    } else {
                        UrlReputationSdk.LogE(LOG_TAG, "parseJSON UNHANDLED " + field.getType().toString());
                    }
                }
            }
            return t;
        } catch (Throwable th) {
            UrlReputationSdk.LogE(LOG_TAG, "parseJSON " + th.toString());
            return null;
        }
    }

    /**
     * Writes the same field types that fromJson reads. A null String field is left out, because
     * JSONObject.put removes a key given null. Any exception, including a null argument, yields
     * null.
     */
    public static String toJson(Object t) {
        try {
            Field[] fields = t.getClass().getDeclaredFields();
            JSONObject config = new JSONObject();
            for (Field field : fields) {
                if (Modifier.isPublic(field.getModifiers())) {
                    if (field.getType() == int.class) {
                        config.put(field.getName(), field.getInt(t));
                    } else if (field.getType() == long.class) {
                        config.put(field.getName(), field.getLong(t));
                    } else if (field.getType() == boolean.class) {
                        config.put(field.getName(), field.getBoolean(t));
                    } else if (field.getType() == String.class) {
                        config.put(field.getName(), field.get(t));
                    } else if (field.getType() == ArrayList.class) {
                        config.put(field.getName(), new JSONArray((ArrayList<String>) field.get(t)));
                    } else {
                        UrlReputationSdk.LogE(LOG_TAG, "toJSONString UNHANDLED " + field.getType().toString());
                    }
                }
            }
            return config.toString();
        } catch (Throwable th) {
            UrlReputationSdk.LogE(LOG_TAG, "toJSONString " + th.toString());
            return null;
        }
    }

    /**
     * Each value is written as a quoted, escaped JSON string; an empty collection gives [].
     */
    public static String toJsonArray(Collection<String> values) {
        StringBuffer sb = new StringBuffer();
        boolean addComma = false;
        sb.append('[');
        for (String str : values) {
            // addComma puts a separator only between items, so two values give ["a","b"].
            if (addComma)
                sb.append(',');
            sb.append(JSONObject.quote(str));
            addComma = true;
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. The literal "null" in any case, such as
     * "NULL", is also rejected, while " " passes.
     */
    public static boolean isValidString(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return !s.equalsIgnoreCase("null");
        }
    }
}
