/*
 * Gson-mapped, serializable record that pairs a finding group with its list of threat factor
 * strings. It is one element of the findings list in PolicyMitigationDetails.
 */
package com.gallarix.core.model.policy.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PolicyDetailsFinding implements Serializable {
    @SerializedName("group")
    public String mGroup;

    @SerializedName("threatFactors")
    public List<String> mThreatFactors;

    public PolicyDetailsFinding(String group, List<String> threatFactors) {
        mGroup = group;
        mThreatFactors = threatFactors;
    }
}
