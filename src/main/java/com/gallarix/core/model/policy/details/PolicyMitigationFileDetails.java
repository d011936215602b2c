/*
 * Mitigation details for a file, adding online and success flags to the metadata and findings of
 * the base class; Gson writes the flags under the keys online and success.
 */
package com.gallarix.core.model.policy.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PolicyMitigationFileDetails extends PolicyMitigationDetails {

    @SerializedName("online")
    private boolean online;

    @SerializedName("success")
    private boolean success;

    public PolicyMitigationFileDetails(PolicyDetailsMetadata metadata, List<PolicyDetailsFinding> findings, boolean online, boolean success) {
        super(metadata, findings);
        this.online = online;
        this.success = success;
    }

    public PolicyMitigationFileDetails(PolicyMitigationDetails mitigationDetails, boolean online, boolean success) {
        // Takes metadata and findings from an existing details object via its getters, so only the
        // two flags need new values.
        super(mitigationDetails.getMetadata(), mitigationDetails.getFindings());
        this.online = online;
        this.success = success;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
