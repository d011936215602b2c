/*
 * Converts threat factor JSON to ThreatFactorDetails and back using Gson. Array input is split
 * into elements, and each element goes through the single-string parser. That parser re-reads the
 * metadata as ThreatFactorAppDetailsMetadata when its type is "app". The toString overloads
 * serialize one object or a list back to JSON and return null for null input.
 */
package com.velrino.zonealarm.mobilesecurity.Model.threatfactor;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreatFactorConverter {
    public static List<ThreatFactorDetails> toThreatFactorDetails(JSONArray jsonArray) {
        List<ThreatFactorDetails> threatFactorDetailsList = new ArrayList<>();
        // Null input gives an empty list, but a JSONException on any element gives null and
        // discards the elements already parsed; a Gson parse error is not a JSONException and
        // propagates to the caller.
        if (jsonArray == null) {
            return threatFactorDetailsList;
        }

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tfJsonObject = jsonArray.getJSONObject(i);
                ThreatFactorDetails threatFactorDetails = toThreatFactorDetails(tfJsonObject.toString());
                threatFactorDetailsList.add(threatFactorDetails);
            }
        } catch (JSONException e) {
            AppLogger.error("Failed to parse array results", e);
            threatFactorDetailsList = null;
        }

        return threatFactorDetailsList;
    }

    public static ThreatFactorDetails toThreatFactorDetails(String tfString) {
        if (tfString == null) {
            return null;
        }

        Gson gson = new Gson();
        ThreatFactorDetails threatFactorDetails = gson.fromJson(tfString, ThreatFactorDetails.class);
        // Gson builds metadata as the declared ThreatFactorMetadata type, so for type "app" the
        // same JSON object is parsed a second time as ThreatFactorAppDetailsMetadata. A non-null
        // mMetadata means the metadata key held an object, so optJSONObject returns one here.
        if (threatFactorDetails.mMetadata != null && "app".equals(threatFactorDetails.mMetadata.mType)) {
            try {
                JSONObject jsonObj = new JSONObject(tfString);
                JSONObject metadata = jsonObj.optJSONObject("metadata");
                threatFactorDetails.setMetadata(gson.fromJson(metadata.toString(), ThreatFactorAppDetailsMetadata.class));
            } catch (JSONException e) {
                AppLogger.error("Failed to convert ThreatFactorDetails", e);
            }
        }
        return threatFactorDetails;
    }

    public static String toString(ThreatFactorDetails details) {
        String retString = null;
        if (details != null) {
            Gson gson = new Gson();
            retString = gson.toJson(details, ThreatFactorDetails.class);
        }

        return retString;
    }

    public static String toString(List<ThreatFactorDetails> detailsList) {
        String retString = null;
        if (detailsList != null) {
            Gson gson = new Gson();
            retString = gson.toJson(detailsList);
        }

        return retString;
    }


}
