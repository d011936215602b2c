/*
 * Base metadata for a scan report, holding only a type tag that Gson serializes as "type" and
 * subclasses such as AppInfo set.
 */
package security.scan.report;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class ReportMetadata implements Serializable {

    @SerializedName("type")
    private String type;

    public ReportMetadata(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
