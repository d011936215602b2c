/*
 * Finding from a policy check: one group name plus its threat factors, both taken straight from
 * PolicyDetailsFinding.
 */
package com.gallarix.sdk.details;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.gallarix.core.model.policy.details.PolicyDetailsFinding;

import java.util.List;

@Keep
public class SBMFinding {

    public final String group;

    public final List<String> threatFactors;

    public SBMFinding(@NonNull PolicyDetailsFinding finding) {
        group = finding.mGroup;
        // The list reference is shared with the source finding, so later changes to either list
        // show in both.
        threatFactors = finding.mThreatFactors;
    }

    @Override
    public String toString() {
        return "SBMFinding(" +
                "group=" + group +
                ", threatFactors=" + threatFactors +
                ')';
    }
}
