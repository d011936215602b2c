/*
 * Classifies a risk by mapping the raw type string through SBMRiskType.fromType and, for app risks
 * only, wrapping the app details; SBMRisk builds one of these per risk.
 */
package com.gallarix.sdk.details;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.gallarix.core.model.policy.details.PolicyAppDetailsMetadata;
import com.gallarix.core.model.policy.details.PolicyDetailsMetadata;

@Keep
public class SBMMetadata {

    public final SBMRiskType riskType;

    public final SBMAppMetadata appMetadata;

    public SBMMetadata(@NonNull PolicyDetailsMetadata metadata) {
        riskType = SBMRiskType.fromType(metadata.getType());

        // Both checks must pass: type "app" on a plain PolicyDetailsMetadata, or app metadata with
        // another type, leaves appMetadata null.
        if (riskType == SBMRiskType.APP && metadata instanceof PolicyAppDetailsMetadata) {
            appMetadata = new SBMAppMetadata((PolicyAppDetailsMetadata) metadata);
        } else {
            appMetadata = null;
        }
    }

    @Override
    public String toString() {
        return "SBMMetadata(" +
                "type=" + riskType +
                ", appMetadata=" + appMetadata +
                ')';
    }
}
