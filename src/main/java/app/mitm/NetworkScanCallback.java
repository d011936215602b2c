/*
 * Forwards each scan result list to MitmDetector's static handler, which logs it.
 */
package app.mitm;

import java.util.List;

import callbacks.ScanCallback;

public final class NetworkScanCallback implements ScanCallback {
    @Override
    public final void onResult(List list) {
        MitmDetector.handleScanResult(list);
    }
}
