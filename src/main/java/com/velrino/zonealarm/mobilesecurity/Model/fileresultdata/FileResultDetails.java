/*
 * Gson data holder for a file scan result: metadata, a list of threat findings and an online flag,
 * bound to the JSON keys metadata, findings and online.
 */
package com.velrino.zonealarm.mobilesecurity.Model.fileresultdata;

import com.velrino.zonealarm.mobilesecurity.Model.threatfactor.ThreatFactorFindings;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileResultDetails {
    @SerializedName("metadata")
    FileResultMetadata mMetadata;

    @SerializedName("findings")
    List<ThreatFactorFindings> mFindings;

    @SerializedName("online")
    boolean mOnline;

    /**
     * Gson fills the fields by reflection; keys absent from the JSON leave mMetadata and mFindings
     * null and mOnline false.
     */
    public FileResultDetails(FileResultMetadata metadata, List<ThreatFactorFindings>findings, boolean online) {
        mMetadata = metadata;
        mFindings = findings;
        mOnline = online;
    }

    public FileResultMetadata getMetadata() {
        return mMetadata;
    }

    public void setMetadata(FileResultMetadata metadata) {
        mMetadata = metadata;
    }

    public List<ThreatFactorFindings> getFindings() {
        return mFindings;
    }

    public void setFindings(List<ThreatFactorFindings>findings) {
        mFindings = findings;
    }

    public boolean isOnline() {
        return mOnline;
    }

    public void setOnline(boolean online) {
        mOnline = online;
    }
}
