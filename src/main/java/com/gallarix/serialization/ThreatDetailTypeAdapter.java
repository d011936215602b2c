/*
 * Writes a ThreatItem as an object with one key, the item's name, whose value holds risk_level and
 * the actions_on and actions_off lists. Reading takes the first entry of such an object, parses
 * its value with a Gson that has the RiskLevel and ResponseAction adapters, and sets the name from
 * the key.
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
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import risk.ResponseAction;
import risk.RiskLevel;
import threat2.ThreatItem;

/**
 * Serializes a ThreatItem as a single-entry object keyed by its name, and reads it back the same way.
 */
public class ThreatDetailTypeAdapter implements JsonDeserializer<ThreatItem>,
        JsonSerializer<ThreatItem> {

    /**
     * The builder is shared, and create is called on each use; this adapter is not registered on
     * it, so nested ThreatItem values use default field mapping.
     */
    private static GsonBuilder gson =
            new GsonBuilder()
                    .registerTypeAdapter(RiskLevel.class, new RiskLevelTypeAdapter())
                    .registerTypeAdapter(ResponseAction.class, new ThreatActionTypeAdapter());

    @Override
    public JsonElement serialize(ThreatItem src, Type typeOfSrc, JsonSerializationContext context) {
        Gson content = gson.create();
        JsonObject root = new JsonObject();
        JsonObject details = new JsonObject();

        // risk_level is written with toString, while reading goes through RiskLevelTypeAdapter and
        // fromName, so a round trip depends on the two agreeing.
        details.addProperty("risk_level", src.getRiskLevel().toString());

        // ThreatActionTypeAdapter only deserializes, so the action lists are written with Gson's
        // default enum handling.
        Type type = new TypeToken<List<ResponseAction>>(){}.getType();
        details.add("actions_on", content.toJsonTree(src.getActionsOn(), type));
        details.add("actions_off", content.toJsonTree(src.getActionsOff(), type));

        root.add(src.getName(), details);
        return root;
    }

    @Override
    public ThreatItem deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) {
        Gson content = gson.create();
        // Only the first entry is read and further keys are ignored; an empty object makes next
        // throw NoSuchElementException.
        Map.Entry<String, JsonElement> entry = json.getAsJsonObject().entrySet().iterator().next();
        ThreatItem threat = content.fromJson(entry.getValue(), ThreatItem.class);
        threat.setName(entry.getKey());

        return threat;
    }
}
