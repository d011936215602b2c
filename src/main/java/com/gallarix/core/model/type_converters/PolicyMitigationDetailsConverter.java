/*
 * Converts PolicyMitigationDetails to and from its JSON string form, turning null into null in
 * both directions. Parsing runs in two passes. Gson first maps the whole string with base
 * metadata. When the metadata type is "app", org.json reparses the same string to pull out only
 * the metadata object, which Gson then maps to PolicyAppDetailsMetadata and stores back on the
 * result.
 */
package com.gallarix.core.model.type_converters;

import com.google.gson.Gson;
import com.gallarix.core.model.policy.details.PolicyAppDetailsMetadata;
import com.gallarix.core.model.policy.details.PolicyDetailsMetadata;
import com.gallarix.core.model.policy.details.PolicyMitigationDetails;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyMitigationDetailsConverter {
    public static PolicyMitigationDetails toPolicyMitigationDetails(String details) {
        if (details == null) {
            return null;
        }

        Gson gson = new Gson();
        // Here Gson maps "metadata" to the declared base type, so any keys that only a subtype
        // declares are dropped on this first pass.
        PolicyMitigationDetails mitigationDetails = gson.fromJson(details, PolicyMitigationDetails.class);

        PolicyDetailsMetadata metadata = mitigationDetails.getMetadata();
        if (metadata != null && PolicyDetailsMetadata.APP.equals(metadata.getType())) {
            try {
                // The raw string is parsed again because the object from the first pass no longer
                // carries the metadata's extra keys.
                JSONObject json = new JSONObject(details);
                JSONObject mdJSON = json.optJSONObject("metadata");
                PolicyAppDetailsMetadata appDetailsMetadata =
                        gson.fromJson(mdJSON.toString(), PolicyAppDetailsMetadata.class);
                mitigationDetails.setMetadata(appDetailsMetadata);
            } catch (JSONException e) {
                Logger.logException("Failed to convert PolicyMitigationDetails", e);
            }
        }

        return mitigationDetails;
    }

    public static String toString(PolicyMitigationDetails details) {
        if (details == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.toJson(details, PolicyMitigationDetails.class);
    }
}
