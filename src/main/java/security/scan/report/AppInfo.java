/*
 * Report metadata of type "app" describing one application by name, package name, id and path,
 * each serialized by Gson under the name given.
 */
package security.scan.report;

import com.google.gson.annotations.SerializedName;

public class AppInfo extends ReportMetadata {

    @SerializedName("appName")
    public String appName;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("appId")
    public String appId;
    @SerializedName("path")
    public String path;

    public AppInfo(String appName, String packageName, String appId, String path) {
        // The type tag is fixed, so callers cannot change it.
        super("app");
        this.appName = appName;
        this.packageName = packageName;
        this.appId = appId;
        this.path = path;
    }
}
