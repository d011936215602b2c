package security.scan.report;

import java.io.Serializable;
import kd.c_2;

public class ReportMetadata implements Serializable {

    @c_2("type")
    private String type;

    /**
     * Subclasses fix this tag, e.g. AppInfo always passes "app".
     */
    public ReportMetadata(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
