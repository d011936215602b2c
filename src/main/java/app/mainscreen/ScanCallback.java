package app.mainscreen;

/**
 * Listener for scan start, per-category steps, and scan stop.
 */
public interface ScanCallback {
    void onScanStart();

    void onScanStep(Category2 category);

    void onScanStop();
}
