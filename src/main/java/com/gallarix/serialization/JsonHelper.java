/*
 * Wraps one Gson built with custom adapters for ResponseAction, RiskLevel, ThreatItem and
 * MitigationInfo, and offers typed conversions to and from JSON plus shared Type tokens for
 * generic collections. Subclasses can add adapters by overriding registerAdapters, which the
 * constructor calls before creating Gson.
 */
package com.gallarix.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log.Logger;
import risk.ResponseAction;
import risk.RiskLevel;
import threat2.MitigationInfo;
import threat2.ThreatItem;
import wifi.WifiNetworkEntry;

public class JsonHelper {

    /**
     * Type tokens keep generic type arguments that a Class object loses, for use with
     * fromJsonWithType and toJsonWithType.
     */
    public static final Type listOfStringType = new TypeToken<List<String>>(){}.getType();
    public static final Type setOfStringType = new TypeToken<Set<String>>(){}.getType();
    public static final Type mapStringToLongType = new TypeToken<Map<String, Long>>(){}.getType();
    public static final Type listOfObjectType = new TypeToken<List<Object>>(){}.getType();
    public static final Type threatSetType = new TypeToken<Set<WifiNetworkEntry>>(){}.getType();

    private final Gson gson;

    public JsonHelper() {
        GsonBuilder builder = new GsonBuilder();
        registerAdapters(builder);
        gson = builder.create();
    }

    /**
     * Called from the constructor before any subclass fields are set, so an override must not
     * depend on them.
     */
    protected GsonBuilder registerAdapters(GsonBuilder gsonBuilder) {
        return gsonBuilder
                .registerTypeAdapter(ResponseAction.class, new ThreatActionTypeAdapter())
                .registerTypeAdapter(RiskLevel.class, new RiskLevelTypeAdapter())
                .registerTypeAdapter(ThreatItem.class, new ThreatDetailTypeAdapter())
                .registerTypeAdapter(MitigationInfo.class, new ThreatInfoTypeAdapter());
    }


    public <T> T fromJson(String json, Class<T> model) {
        return gson.fromJson(json, model);
    }

    public <T> T fromJsonWithType(String json, Type t) {
        return gson.fromJson(json, t);
    }

    public String toJson(Object model) {
        return gson.toJson(model);
    }

    public String toJsonWithType(Object model, Type t) {
        return gson.toJson(model, t);
    }

    /**
     * Returns the parsed list, or an empty immutable list when the input is null, parses to null
     * or fails to parse as a string array; parse failures are logged, not thrown.
     */
    public List<String> parseStringList(String arrayString) {
        try {
            if (arrayString != null) {
                List<String> result = gson.fromJson(arrayString, listOfStringType);
                if (result != null) {
                    return result;
                }
            }
        } catch (Exception e) {
            Logger.info("Failed to parse JSON as an array: " + arrayString, e);
        }

        return Collections.emptyList();
    }
}
