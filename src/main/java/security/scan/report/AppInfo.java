package security.scan.report;

import kd.c_2;

public class AppInfo extends ReportMetadata {

    @c_2("appName")
    public String appName;
    @c_2("packageName")
    public String packageName;
    @c_2("appId")
    public String appId;
    @c_2("path")
    public String path;

    public AppInfo(String appName, String packageName, String appId, String path) {
        // Every AppInfo reports the metadata type "app"; ReportMetadata offers no setter, so it
        // stays that way.
        super("app");
        this.appName = appName;
        this.packageName = packageName;
        this.appId = appId;
        this.path = path;
    }
}
