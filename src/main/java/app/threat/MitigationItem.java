package app.threat;

import risk.RiskLevel;

/**
 * One row of the policy_mitigations table: a threat's risk level, the actions (comma-separated
 * ResponseAction names) taken while it is on and after it is off, and its policy group.
 */
public class MitigationItem {
    public long id;
    public String name;
    public RiskLevel riskLevel;
    public String actionsOn;
    public String actionsOff;
    public String group;
}
