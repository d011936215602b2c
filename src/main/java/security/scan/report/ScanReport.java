package security.scan.report;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ScanReport implements Serializable {

    /**
     * Leaves both fields null until Gson fills them or setMetadata is called.
     */
    public ScanReport() {
    }

    public ScanReport(ReportMetadata metadata, List<ThreatGroup> threatGroups) {
        this.metadata = metadata;
        // The list is kept as passed in; findings has no setter, so only this constructor or Gson
        // sets it.
        findings = threatGroups;
    }

    @SerializedName("metadata")
    private ReportMetadata metadata;

    @SerializedName("findings")
    private List<ThreatGroup> findings;

    public List<ThreatGroup> getFindings() {
        return findings;
    }

    public void setMetadata(ReportMetadata metadata) {
        this.metadata = metadata;
    }

    public ReportMetadata getMetadata() {
        return metadata;
    }
}
