/*
 * Gson-mapped container for a mitigation's details: a list of findings plus one metadata object,
 * read from and written to the "findings" and "metadata" JSON keys. After parsing,
 * PolicyMitigationDetailsConverter uses setMetadata to swap the base metadata for a more specific
 * subtype, so callers may receive either class from getMetadata.
 */
package com.gallarix.core.model.policy.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PolicyMitigationDetails implements Serializable {
    @SerializedName("findings")
    private List<PolicyDetailsFinding> findings;

    @SerializedName("metadata")
    private PolicyDetailsMetadata metadata;

    public PolicyMitigationDetails() {
    }

    public PolicyMitigationDetails(PolicyDetailsMetadata metadata, List<PolicyDetailsFinding> findings) {
        this.metadata = metadata;
        this.findings = findings;
    }

    public List<PolicyDetailsFinding> getFindings() {
        return findings;
    }

    public PolicyDetailsMetadata getMetadata() {
        return metadata;
    }

    public void setFindings(List<PolicyDetailsFinding> findings) {
        this.findings = findings;
    }

    /**
     * Takes any PolicyDetailsMetadata subtype; the converter passes a PolicyAppDetailsMetadata
     * here in place of the base object Gson built.
     */
    public void setMetadata(PolicyDetailsMetadata metadata) {
        this.metadata = metadata;
    }
}
