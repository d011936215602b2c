/*
 * Writes a MitigationInfo as an object with one key, its name, whose value holds only summary.
 * Reading takes the first entry, parses its value with a default Gson and sets the name from the
 * key.
 */
package com.gallarix.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

import threat2.MitigationInfo;

/**
 * Serializes a MitigationInfo as a single-entry object keyed by its name, and reads it back the same way.
 */
public class ThreatInfoTypeAdapter implements JsonDeserializer<MitigationInfo>,
        JsonSerializer<MitigationInfo> {

    private static GsonBuilder gson = new GsonBuilder();

    @Override
    public JsonElement serialize(MitigationInfo src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();
        JsonObject details = new JsonObject();
        details.addProperty("summary", src.getSummary());
        // The name becomes the outer key rather than a field inside details, which is where
        // deserialize takes it from.
        root.add(src.getName(), details);
        return root;
    }

    @Override
    public MitigationInfo deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) {
        // The builder has no adapters registered, so the value is read with default field mapping.
        Gson content = gson.create();
        // Only the first entry is read; an empty object makes next throw NoSuchElementException.
        Map.Entry<String, JsonElement> entry = json.getAsJsonObject().entrySet().iterator().next();
        MitigationInfo mitigation = content.fromJson(entry.getValue(), MitigationInfo.class);
        mitigation.setName(entry.getKey());
        return mitigation;
    }
}
