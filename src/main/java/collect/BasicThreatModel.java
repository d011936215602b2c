package collect;

import java.util.Map;

import risk.ThreatCategory;
import security.scan.report.ScanReport;

/**
 * A threat the SDK holds: its id and category, the policy's mitigation details for it, and the
 * action message of each policy group (group -> message).
 */
public class BasicThreatModel {
    protected String threatId;
    protected ThreatCategory threatType;
    protected ScanReport policyMitigationDetails;
    protected Map<String, String> groups;

    public String getThreatId() {
        return threatId;
    }

    public ThreatCategory getThreatType() {
        return threatType;
    }

    public ScanReport getPolicyMitigationDetails() {
        return policyMitigationDetails;
    }

    public Map<String, String> getGroups() {
        return groups;
    }
}
