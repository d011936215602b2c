/*
 * ScanCallback that hands the result list, with the captured RootChecker and a possibly null
 * ErrorCallback, to RootChecker.onScanFinished. RootChecker.scan passes one when scheduling the
 * ROOT scan.
 */
package app.security.root;

import java.util.List;

import app.obvetro.ErrorCallback;
import callbacks.ScanCallback;

public final class RootScanCallback implements ScanCallback {
  public final RootChecker checker;
  public final ErrorCallback callback;

  public RootScanCallback(RootChecker checker, ErrorCallback callback) {
    this.checker = checker;
    this.callback = callback;
  }

  @Override
  public final void onResult(List list) {
    RootChecker.onScanFinished(this.checker, this.callback, list);
  }
}
