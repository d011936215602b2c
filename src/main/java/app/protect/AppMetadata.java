/*
 * Describes one app by package name, display name, id and path, built from a scan report's AppInfo
 * or from the four values directly; the serialized keys match the field names.
 */
package app.protect;

import com.google.gson.annotations.SerializedName;
import security.scan.report.AppInfo;

public class AppMetadata {

  @SerializedName("packageName")
  public final String packageName;

  @SerializedName("appName")
  public final String appName;

  @SerializedName("appId")
  public final String appId;

  @SerializedName("path")
  public final String path;

  public AppMetadata(AppInfo appInfo) {
    // Copies the four AppInfo fields as they are, nulls included.
    this.packageName = appInfo.packageName;
    this.appName = appInfo.appName;
    this.appId = appInfo.appId;
    this.path = appInfo.path;
  }

  public AppMetadata(String packageName, String appName, String appId, String path) {
    this.packageName = packageName;
    this.appName = appName;
    this.appId = appId;
    this.path = path;
  }

  @Override
  public String toString() {
    return "AppProtectAppMetadata" +
        "(packageName=" + packageName +
        ", appName=" + appName +
        ", appId=" + appId +
        ", path=" + path +
        ")";
  }
}
