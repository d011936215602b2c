/*
 * A serializable record of the threats found for one app or file, with a type, severity, score and
 * optional timestamp. The constructor is private, so instances come only from the static create,
 * createWithTimestamp and copy methods. The threat list converts to and from JSON with Gson.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import app.config.Config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Scan result holding the threats found for an app or a file
 *
 */
public class ThreatResult implements Serializable {

    private ThreatResult(final int type, final String name, final String path, final int
            severity, final List<String> threats, final int score) {
        this.type = type;
        this.name = name;
        this.path = path;
        this.severity = severity;
        this.threats = threats;
        this.score = score;
    }

    public static ThreatResult create(final String name, final String path, final List<String>
            threats) {
        // Uses fixed values: type 1, severity 1 and score 1, with the timestamp left at 0.
        return new ThreatResult(1, name, path, 1, threats, 1);
    }

    public static ThreatResult createWithTimestamp(String name, String path, List<String> threats,
                                                   int score, long timestamp) {
        // Severity is 0 for an empty threat list and 2 otherwise. The result has type 2 and keeps
        // the given score and timestamp.
        int severity = threats.isEmpty() ? 0 : 2;

        ThreatResult threatResult = new ThreatResult(2, name, path,
                severity, threats, score);
        threatResult.timestamp = timestamp;

        return threatResult;
    }

    public static ThreatResult copy(ThreatResult threatResult) {
        // The threat list is copied into a new ArrayList, so editing one result's list leaves the
        // other's alone. The timestamp is not passed, so the copy's timestamp is 0.
        List<String> tmpList = new ArrayList<>();
        tmpList.addAll(threatResult.getThreats());
        return new ThreatResult(threatResult.type, threatResult.name, threatResult.path,
                threatResult.severity, tmpList, threatResult.getScore());
    }

    public static List<String> parseThreats(String threatsListStr) {
        Gson mapper = new Gson();
        Type type = new TypeToken<List<String>>() {}.getType();
        // String.valueOf turns a null argument into the text null. The type token lets Gson build
        // a List of String.
        return mapper.fromJson(String.valueOf(threatsListStr), type);
    }

    public String getPrimaryUrl() {
        return Config.Urls.PRIMARY_URL + getName();
    }

    public String getSecondaryUrl() {
        return Config.Urls.SECONDARY_URL + getName();
    }

    /*****
     * getters
     */
    public String getName() {
        return name;
    }
    public String getPath() {
        return path;
    }
    public int getScore() {
        return score;
    }
    /**
     * Serialises the list with Gson, so threats X and Y give ["X","Y"].
     */
    public String getThreatsJson() {
        Gson gson = new Gson();
        return gson.toJson(threats);
    }
    public List<String> getThreats() {
        return threats;
    }
    public int getType() {
        return type;
    }

    public boolean isRansomware() {
        // Matches only the exact entry RANSOMWARE. A null list gives false.
        return threats != null && threats.contains("RANSOMWARE");
    }

    /*****
     * member fields
     */
    private int type;
    private String name;
    private String path;
    private int severity;
    private List<String> threats;
    private int score;
    private long timestamp;

    public void setPath(String path) {
        this.path = path;
    }
}
