/*
 * Adapts the SDK's ScanCallback to an ErrorCallback: each result list passed to onResult goes to
 * onScanFinished together with the stored callback.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import app.obvetro.ErrorCallback;
import callbacks.ScanCallback;

import java.util.List;

public final class ScanCompletionListener implements ScanCallback {
  public final ErrorCallback callback;

  public ScanCompletionListener(ErrorCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onResult(List list) {
    AppThreatScanner.onScanFinished(this.callback, list);
  }
}
