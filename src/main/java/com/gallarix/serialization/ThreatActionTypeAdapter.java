package com.gallarix.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import risk.ResponseAction;

/**
 * Maps a JSON string to the ResponseAction of the same name, falling back to NO_OP.
 */
public final class ThreatActionTypeAdapter implements JsonDeserializer<ResponseAction> {

    @Override
    public ResponseAction deserialize(JsonElement json, Type typeOfT,
                                      JsonDeserializationContext context) {
        // This is an exact, case-sensitive match on the constant name. Any other text, including a
        // lowercase name, becomes NO_OP.
        for (ResponseAction action : ResponseAction.values()) {
            if (action.name().equals(json.getAsString())) {
                return action;
            }
        }
        return ResponseAction.NO_OP;
    }
}
