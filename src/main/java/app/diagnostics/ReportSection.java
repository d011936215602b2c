/*
 * Names the report sections; ReportBuilder uses a constant's name as its default title.
 */
package app.diagnostics;

public enum ReportSection {
    APPLICATION_INFO,
    LICENSE,
    PERMISSIONS,
    BACKGROUND_SCANS,
    SDK_CLIENT,
    ONP,
    NETWORK,
    ROOT,
    DEVICE_SETTINGS,
    APP,
    URLS
}
