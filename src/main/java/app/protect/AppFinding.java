/*
 * Pairs one scan finding's threat factors with a RiskAction built from the finding's group and the
 * action text chosen for that group.
 */
package app.protect;

import java.util.List;
import risk.RiskAction;
import security.scan.report.ThreatGroup;

public class AppFinding {
    public final RiskAction action;

    public final List<String> threatFactors;

    public AppFinding(ThreatGroup finding, String actionMessage) {
        this.action = new RiskAction(finding.group, actionMessage);
        // The ThreatGroup's own list object, not a copy.
        this.threatFactors = finding.threatFactors;
    }

    @Override
    public String toString() {
        return
            "AppProtectFinding" +
                "(action=" + action +
                ", threatFactors=" + threatFactors +
                ")";
    }
}
