/*
 * Loads a JSON list of attribute items from the app assets into two static lookup maps, one keyed
 * by SHA and one by threat factor. It also reads Android system properties by running the getprop
 * command. Because the maps are static, every instance shares them: the constructor fills them,
 * and each lookup refills them if the threat-factor map is empty. dumpProperties() returns the
 * full getprop output, while getPropSingle() returns the trimmed first line for a single property.
 */
package com.gallarix.core.common.utils;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import app.log.Logger;
import com.gallarix.core.model.policy.AttributeItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

public class PropertiesUtils {

    private static final GsonBuilder sGsonBuilder;
    /**
     * Static and shared by every instance. populateMap() adds entries without clearing these maps
     * first, so a repeated load overwrites entries that have the same key.
     */
    private static final HashMap<String, AttributeItem> sShaMap;
    private static final HashMap<String, AttributeItem> sThreatFactorMap;

    static {
        sGsonBuilder = new GsonBuilder();
        sShaMap = new HashMap<>();
        sThreatFactorMap = new HashMap<>();
    }

    AssetManager mAssetManager;

    public PropertiesUtils(AssetManager assetManager) {
        mAssetManager = assetManager;
        populateMap();
    }

    public AttributeItem checkAttributesSha(String sha) {
        // Decides whether to reload by checking the threat-factor map, not the SHA map;
        // populateMap() fills both maps together.
        if (MapUtils.isEmpty(sThreatFactorMap)) {
            populateMap();
        }

        return sShaMap.get(sha);
    }

    public AttributeItem checkAttributesThreatFactor(String threatFactor) {
        if (MapUtils.isEmpty(sThreatFactorMap)) {
            populateMap();
        }
        return sThreatFactorMap.get(threatFactor);
    }

    private void populateMap() {
        List<AttributeItem> attributes = loadProperties();

        if (CollectionUtils.isNotEmpty(attributes)) {
            for (AttributeItem attribute : attributes) {
                // If two items share a SHA or a threat factor, the later item replaces the earlier
                // one in that map.
                sShaMap.put(attribute.sha, attribute);
                sThreatFactorMap.put(attribute.threatFactor, attribute);
            }
        }
    }

    private List<AttributeItem> loadProperties() {
        List<AttributeItem> list = new ArrayList<>();
        try (InputStream is = mAssetManager.open("attributes/properties.json");
             InputStreamReader reader = new InputStreamReader(is, "UTF-8")) {

            Gson gson = sGsonBuilder.create();
            Type listType = new TypeToken<List<AttributeItem>>() {
            }.getType();
            // Gson returns null for empty input. populateMap() relies on
            // CollectionUtils.isNotEmpty treating null as empty, so in that case nothing is added.
            list = gson.fromJson(reader, listType);

        } catch (Exception e) {
            Logger.error("Can't load properties from assets", e);
            // On any failure, including a missing asset, an empty list comes back and the maps
            // stay empty, so the next lookup tries to load again.
            return list;
        }

        return list;
    }

    public String dumpProperties() {
        String response = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Each output line is kept with a newline appended. On failure, "Error" is appended
            // after whatever was already read.
            Process process = Runtime.getRuntime().exec("getprop");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "UTF-8")
            );
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }

            bufferedReader.close();
            process.destroy();

        } catch (Exception e) {
            stringBuilder.append("Error");
            Logger.error("Got exception while extracting device properties", e);
        }

        response = stringBuilder.toString();

        return response;
    }

    public String getPropSingle(String pPropName) {
        String cmd;
        cmd = "getprop " + pPropName;
        Logger.debug("getPropSingle:", cmd);

        String rsp = null;
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            try (BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream())
            )) {
                // If the process prints no line, readLine() returns null and trim() throws, so the
                // method logs the error and returns null; otherwise it returns only the first
                // line, trimmed.
                rsp = bufferedReader.readLine().trim();  // if fails goes to catch
            } finally {
                process.destroy();
            }

        } catch (Exception e) {
            Logger.error(String.format("%s execution problem", pPropName), e);
        }
        return rsp;
    }
}
