/*
 * Public view of one mitigated threat: the constructor turns the policy details into an
 * SBMMetadata and a list of SBMFinding, and SBMFileRisk extends it with file flags. All fields are
 * final and set only here.
 */
package com.gallarix.sdk.details;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.gallarix.core.model.policy.details.PolicyDetailsFinding;
import com.gallarix.core.model.policy.details.PolicyMitigationDetails;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SBMRisk {

    public final String threatId;

    public final SBMMetadata metadata;

    public final List<SBMFinding> findings;

    public SBMRisk(@NonNull String threatId, @NonNull PolicyMitigationDetails details) {
        this.threatId = threatId;
        metadata = new SBMMetadata(details.getMetadata());

        // findings is never null: a null source list leaves it empty, and each source finding
        // becomes one SBMFinding in the same order.
        findings = new ArrayList<>();
        List<PolicyDetailsFinding> list = details.getFindings();
        if (list != null) {
            for (PolicyDetailsFinding df : list) {
                findings.add(new SBMFinding(df));
            }
        }
    }

    @Override
    public String toString() {
        return "SBMRisk(" +
                "threatId=" + threatId +
                ", metadata=" + metadata +
                ", findings=" + findings +
                ')';
    }
}
