/*
 * Stores a list of strings as a JSON array string and reads it back with Gson, passing null
 * through unchanged both ways. Each call builds a fresh Gson from the shared builder.
 */
package com.gallarix.core.model.type_converters;

import com.google.gson.GsonBuilder;

import java.util.List;

public class StringsListTypeConverter {

    private static GsonBuilder sGsonBuilder = new GsonBuilder();

    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        return sGsonBuilder.create().toJson(list);
    }

    public static List<String> stringToList(String strData) {
        if (strData == null) {
            return null;
        }
        // With the raw List.class target, Gson takes element types from the JSON itself, so a JSON
        // array of strings yields String elements.
        return sGsonBuilder.create().fromJson(strData, List.class);
    }
}
