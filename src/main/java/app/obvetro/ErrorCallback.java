/*
 * Single callback that receives a ScanResult.ScanStatus value.
 */
package app.obvetro;

import app.protect.api.ScanResult;

public interface ErrorCallback {
    void onEvent(ScanResult.ScanStatus scanStatus);
}
