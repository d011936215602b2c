/*
 * Reads a RiskLevel from a JSON string by name through RiskLevel.fromName, logging and returning
 * UN when fromName throws IllegalArgumentException.
 */
package com.gallarix.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.log.Logger;
import risk.RiskLevel;

public class RiskLevelTypeAdapter implements JsonDeserializer<RiskLevel> {

    @Override
    public RiskLevel deserialize(JsonElement json, Type typeOfT,
                                 JsonDeserializationContext context) {
        RiskLevel result;
        try {
            // Only IllegalArgumentException is mapped to UN; any other exception passes to the
            // caller.
            result = RiskLevel.fromName(json.getAsString());
        } catch (IllegalArgumentException e) {
            result = RiskLevel.UN;
            Logger.error("RiskLevel error parsing", e);
        }

        return result;
    }
}
