package security.scan.report;

import java.io.Serializable;
import java.util.List;
import kd.c_2;

public class ThreatGroup implements Serializable {

    @c_2("group")
    public String group;

    @c_2("threatFactors")
    public List<String> threatFactors;

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this group.
     */
    public ThreatGroup(String group, List<String> threatFactors) {
        this.group = group;
        this.threatFactors = threatFactors;
    }
}
