/*
 * Turns a threat model into a public risk. The threat id is copied, the details' metadata is
 * wrapped, and each finding is paired with the group data that its group key maps to in the
 * threat's groups.
 */
package com.gallarix.sdk.details;

import androidx.annotation.Keep;

import com.gallarix.core.model.policy.details.PolicyDetailsFinding;
import com.gallarix.core.model.policy.details.PolicyMitigationDetails;
import com.gallarix.core.shared.model.BasicThreatModel;

import util.ResponseBodyReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Security risk details.
 */
@Keep
public class AppProtectRisk {
    public final String threatId;
    public final AppProtectMetadata metadata;
    public final List<AppProtectFinding> findings;

    public AppProtectRisk(BasicThreatModel threat) {
        this.threatId = threat.getThreatId();

        final PolicyMitigationDetails details = ResponseBodyReader.requireNonNull(threat.getDetails(), "policyMitigationDetails");
        this.metadata = new AppProtectMetadata(details.getMetadata());
        this.findings = new ArrayList<>();
        final List<PolicyDetailsFinding> newFindings = details.getFindings();
        final Map<String, String> groups = threat.getGroups();
        // If the finding list is null, the risk keeps an empty findings list rather than null.
        if (newFindings != null) {
            for (PolicyDetailsFinding finding : newFindings) {
                // For example, a finding with group "g1" and groups {"g1": "x"} gets "x". If the
                // key is absent or the map is null, it gets null.
                final String groupData = groups != null ? groups.get(finding.mGroup) : null;
                this.findings.add(new AppProtectFinding(finding, groupData));
            }
        }
    }

    @Override
    public String toString() {
        return "AppProtectRisk(" +
                "threatId=" + threatId +
                ", metadata=" + metadata +
                ", findings=" + findings
                + ")";
    }
}
