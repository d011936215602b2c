package com.velrino.zonealarm.mobilesecurity.Apps;

import app.obvetro.ErrorCallback;
import app.protect.callback.ResultListener;

import java.util.List;

/**
 * Passes the SDK's result list, together with the wrapped callback, to onScanFinished.
 */
public final class ScanCompletionListener implements ResultListener {
  public final ErrorCallback callback;

  public ScanCompletionListener(ErrorCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onResults(List list) {
    AppThreatScanner.onScanFinished(this.callback, list);
  }
}
