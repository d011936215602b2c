package collect;

import risk.ThreatCategory;

/**
 * A threat in a file on storage: its hash, path and the detail text of the finding.
 */
public class LocalFileThreatInfo extends BasicThreatModel {
    protected String hash;
    protected String path;
    protected String extra;

    public LocalFileThreatInfo(String hash, String path, String extra) {
        this.hash = hash;
        this.path = path;
        this.extra = extra;
        this.threatType = ThreatCategory.LOCAL_FILE;
    }

    public String getHash() {
        return hash;
    }

    public String getPath() {
        return path;
    }

    public String getExtra() {
        return extra;
    }
}
