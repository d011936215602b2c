/*
 * Classifies a risk from its lowercase type string, falling back to UNKNOWN.
 */
package app.protect;

import app.core2.Preconditions;
import app.log.Logger;

public enum RiskType {
  APP,
  ROOT,
  DEVICE_SETTINGS,
  NETWORK,
  UNKNOWN;

  public static RiskType fromType(String type) {
    try {
      String safeType = Preconditions.checkNotNull(type, "type");

      // Matching is exact and case-sensitive: "app" gives APP but "App" gives UNKNOWN. A null type
      // ends in the catch, which logs "Failed to parse" instead of "Unknown".
      switch (safeType) {
        case "app":
          return APP;
        case "root":
          return ROOT;
        case "device_settings":
          return DEVICE_SETTINGS;
        case "network":
          return NETWORK;
      }
    } catch (Exception e) {
      Logger.info("Failed to parse risk type: " + type);
      return UNKNOWN;
    }

    Logger.info("Unknown risk type: " + type);
    return UNKNOWN;
  }
}
