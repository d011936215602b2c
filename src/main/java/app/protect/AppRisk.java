/*
 * Turns a BasicThreatModel into its threat id, report metadata and one AppFinding per finding in
 * the policy mitigation report, keeping the report's order and pairing each finding with the
 * action message the threat gives for that finding's group.
 */
package app.protect;

import app.core2.Preconditions;
import collect.BasicThreatModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import security.scan.report.ScanReport;
import security.scan.report.ThreatGroup;

public class AppRisk {
    public final String threatId;

    public final ProtectMetadata metadata;

    public final List<AppFinding> findings;

    public AppRisk(BasicThreatModel threat) {
        this.threatId = threat.getThreatId();

        // The report goes through Preconditions.checkNotNull before its metadata and findings are
        // read.
        ScanReport policyMitigationDetails = Preconditions.checkNotNull(threat.getPolicyMitigationDetails(), "policyMitigationDetails");
        this.metadata = new ProtectMetadata(policyMitigationDetails.getMetadata());

        this.findings = new ArrayList<>();
        List<ThreatGroup> rawFindings = policyMitigationDetails.getFindings();
        Map<String, String> actions = threat.getGroups();
        if (rawFindings != null) {
            for (ThreatGroup rawFinding : rawFindings) {
                // If groups maps "malware" to "Uninstall", a finding in group "malware" gets
                // "Uninstall"; a group absent from the map, or a null map, gives a null message.
                String actionMessage = actions != null ? actions.get(rawFinding.group) : null;
                AppFinding finding = new AppFinding(rawFinding, actionMessage);
                this.findings.add(finding);
            }
        }
    }

    @Override
    public String toString() {
        return
                "AppProtectRisk" +
                        "(threatId=" + threatId +
                        ", metadata=" + metadata +
                        ", findings=" + findings +
                        ")";
    }
}
