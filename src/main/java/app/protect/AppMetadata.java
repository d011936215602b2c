package app.protect;

import kd.c_2;
import security.scan.report.AppInfo;

public class AppMetadata {

  @c_2("packageName")
  public final String packageName;

  @c_2("appName")
  public final String appName;

  @c_2("appId")
  public final String appId;

  @c_2("path")
  public final String path;

  /**
   * Copies the four fields from appInfo, which must be non-null.
   */
  public AppMetadata(AppInfo appInfo) {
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
    // Fields are printed unquoted, so a null one shows as "null".
    return "AppProtectAppMetadata" +
        "(packageName=" + packageName +
        ", appName=" + appName +
        ", appId=" + appId +
        ", path=" + path +
        ")";
  }
}
