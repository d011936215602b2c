/*
 * Scan categories a caller passes to AppProtect.scheduleScan.
 */
package app.protect.api;

public enum ScanType {
    ROOT,
    APP,
    NETWORK,
    DEVICE_SETTINGS
}
