/*
 * Wraps a report's metadata as a RiskType plus, only when the metadata is an AppInfo, its
 * AppMetadata; for other metadata appMetadata is null.
 */
package app.protect;

import security.scan.report.AppInfo;
import security.scan.report.ReportMetadata;

public class ProtectMetadata {
  public final RiskType type;
  public final AppMetadata appMetadata;

  public ProtectMetadata(ReportMetadata reportMetadata) {
    // reportMetadata must be non-null, since getType is called on it first.
    this.type = RiskType.fromType(reportMetadata.getType());

    if (reportMetadata instanceof AppInfo) {
      AppInfo appInfo = (AppInfo) reportMetadata;
      this.appMetadata = new AppMetadata(appInfo);
    } else {
      this.appMetadata = null;
    }
  }

  @Override
  public String toString() {
    return
        "AppProtectMetadata" +
            "(type=" + type +
            ", appMetadata=" + appMetadata +
            ")";
  }
}
