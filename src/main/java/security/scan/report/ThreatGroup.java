/*
 * Named group of threat factor strings within a report's findings, serialized by Gson as "group"
 * and "threatFactors".
 */
package security.scan.report;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ThreatGroup implements Serializable {

    @SerializedName("group")
    public String group;

    @SerializedName("threatFactors")
    public List<String> threatFactors;

    public ThreatGroup(String group, List<String> threatFactors) {
        this.group = group;
        // The list is kept as passed in, not copied.
        this.threatFactors = threatFactors;
    }
}
