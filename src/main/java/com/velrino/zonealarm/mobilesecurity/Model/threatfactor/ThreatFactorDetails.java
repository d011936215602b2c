/*
 * Gson data holder pairing threat factor metadata with its list of findings, bound to the JSON
 * keys metadata and findings.
 */
package com.velrino.zonealarm.mobilesecurity.Model.threatfactor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ThreatFactorDetails {
    @SerializedName("metadata")
    ThreatFactorMetadata mMetadata;

    @SerializedName("findings")
    List<ThreatFactorFindings> mFindings;

    public ThreatFactorDetails(ThreatFactorMetadata metadata, List<ThreatFactorFindings>findings) {
        mMetadata = metadata;
        mFindings = findings;
    }

    /**
     * Leaves both fields null; ThreatFactorConverter may later replace the metadata with an
     * app-specific instance.
     */
    public ThreatFactorDetails() {

    }

    public ThreatFactorMetadata getMetadata() {
        return mMetadata;
    }

    public void setMetadata(ThreatFactorMetadata metadata) {
        mMetadata = metadata;
    }

    public List<ThreatFactorFindings> getFindings() {
        return mFindings;
    }

    public void setFindings(List<ThreatFactorFindings>findings) {
        mFindings = findings;
    }
}
