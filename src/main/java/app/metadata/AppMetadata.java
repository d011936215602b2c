package app.metadata;

import java.util.List;

/**
 * One row of the app_metadata table of Lacoon.db: an installed app as the app list stored it
 * (AppMetadataDao reads and writes it; AppListCollector compares it with the installed apps).
 */
public class AppMetadata {
    public String appId;
    public String packageName;
    public String name;
    public String version;
    public List<String> fingerprints;
    public String apkPath;
    public long reportTime;
    public String uploadStatus;

    public AppMetadata(String appId, String packageName, String name, String version,
                     List<String> fingerprints, String apkPath, long reportTime, String uploadStatus) {
        this.appId = appId;
        this.packageName = packageName;
        this.name = name;
        this.version = version;
        this.fingerprints = fingerprints;
        this.apkPath = apkPath;
        this.reportTime = reportTime;
        this.uploadStatus = uploadStatus;
    }
}
