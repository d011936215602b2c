/*
 * Immutable pair of a scan type and its outcome status. The package-private constructor limits
 * creation to this package, and only the status has a public getter; the type appears only in
 * toString.
 */
package app.protect.api;

public final class ScanResult {
    private final ScanType type;
    private final ScanStatus status;

    ScanResult(final ScanType type, final ScanStatus status) {
        this.type = type;
        this.status = status;
    }

    public ScanStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "AppProtectScanResult{" +
                "Type=" + type +
                ", Status=" + status +
                '}';
    }

    public enum ScanStatus {
        SUCCESS,
        FAILURE,
        TIMEOUT,
        NOT_SUPPORTED,
        UNAUTHORIZED
    }
}
