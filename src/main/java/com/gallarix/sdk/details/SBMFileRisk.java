/*
 * Risk tied to a file; it adds the online and success flags from PolicyMitigationFileDetails to
 * SBMRisk, whose constructor runs first and builds threat id, metadata and findings from the same
 * details object.
 */
package com.gallarix.sdk.details;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.gallarix.core.model.policy.details.PolicyMitigationFileDetails;

@Keep
public class SBMFileRisk extends SBMRisk {

    public final boolean online;

    public final boolean success;

    public SBMFileRisk(@NonNull String threatId, @NonNull PolicyMitigationFileDetails details) {
        super(threatId, details);
        online = details.isOnline();
        success = details.isSuccess();
    }

    @Override
    public String toString() {
        return "SBMFileRisk(" +
                "super=" + super.toString() +
                ", online=" + online +
                ", success=" + success +
                ')';
    }
}
