/*
 * Stores an ArrayList of ThreatAction as a JSON string and reads it back. Each element goes
 * through ThreatActionTypeAdapter in both directions, and null passes through as null.
 */
package com.gallarix.core.model.type_converters;

import adapters.ThreatActionTypeAdapter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gallarix.core.policy.enums.ThreatAction;

import java.util.ArrayList;

public class ThreatActionsListTypeConverter {
    private static GsonBuilder sGsonBuilder = new GsonBuilder();

    static {
        // This runs in the static initializer so the adapter is already on the builder before
        // either method calls create().
        sGsonBuilder.registerTypeAdapter(ThreatAction.class, new ThreatActionTypeAdapter());
    }

    public static ArrayList<ThreatAction> stringToThreatActionList(String strData) {
        if (strData == null) {
            return null;
        }

        // The anonymous TypeToken keeps the ArrayList<ThreatAction> element type at runtime, which
        // lets Gson route each element to the registered adapter instead of producing generic
        // values.
        ArrayList<ThreatAction> list = sGsonBuilder.create().fromJson(strData,
                new TypeToken<ArrayList<ThreatAction>>() {
                }.getType());
        return list;
    }

    public static String threatActionListToString(ArrayList<ThreatAction> list) {
        if (list == null) {
            return null;
        }
        return sGsonBuilder.create().toJson(list);
    }
}
