package collect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import risk.ResponseAction;
import risk.RiskLevel;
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
    protected Map<String, String> groups = new HashMap<>();
    protected List<ResponseAction> threatOn;
    protected List<ResponseAction> threatOff;
    protected long timestamp;
    protected boolean active = true;
    protected boolean removed;
    protected String description;
    protected boolean detectedOnServer;
    protected RiskLevel riskLevel;
    protected List<String> threatFactors;
    protected boolean pendingUserApproval;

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

    public void setThreatId(String threatId) {
        this.threatId = threatId;
    }

    public void setThreatType(ThreatCategory threatType) {
        this.threatType = threatType;
    }

    public void setPolicyMitigationDetails(ScanReport policyMitigationDetails) {
        this.policyMitigationDetails = policyMitigationDetails;
    }

    /**
     * No groups (null) is kept as an empty map: the threat comparison reads the group keys.
     */
    public void setGroups(Map<String, String> groups) {
        this.groups = groups != null ? groups : new HashMap<>();
    }

    /** Actions to take while the threat is on. */
    public List<ResponseAction> getThreatOn() {
        return threatOn;
    }

    public void setThreatOn(List<ResponseAction> threatOn) {
        this.threatOn = threatOn;
    }

    /** Actions to take once the threat is off. */
    public List<ResponseAction> getThreatOff() {
        return threatOff;
    }

    public void setThreatOff(List<ResponseAction> threatOff) {
        this.threatOff = threatOff;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** True when the server, not a check on the device, found the threat. */
    public boolean isDetectedOnServer() {
        return detectedOnServer;
    }

    public void setDetectedOnServer(boolean detectedOnServer) {
        this.detectedOnServer = detectedOnServer;
    }

    public RiskLevel getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(RiskLevel riskLevel) {
        this.riskLevel = riskLevel;
    }

    public List<String> getThreatFactors() {
        return threatFactors;
    }

    public void setThreatFactors(List<String> threatFactors) {
        this.threatFactors = threatFactors;
    }

    /** True while the threat waits for the user to approve its mitigation. */
    public boolean isPendingUserApproval() {
        return pendingUserApproval;
    }

    /** A one-line description for the log: type, id and risk level. */
    public String describe() {
        return threatType + " " + threatId + " [risk=" + riskLevel + ", active=" + active + "]";
    }
}
