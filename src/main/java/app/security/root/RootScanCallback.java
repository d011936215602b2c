package app.security.root;

import java.util.List;

import app.obvetro.ErrorCallback;
import app.protect.scan.ScanListener;

/**
 * Routes scan results back to the checker, along with the caller's optional callback.
 */
public final class RootScanCallback implements ScanListener {
  public final RootChecker checker;
  public final ErrorCallback callback;

  public RootScanCallback(RootChecker checker, ErrorCallback callback) {
    this.checker = checker;
    this.callback = callback;
  }

  @Override
  public final void onResults(List list) {
    RootChecker.onScanFinished(this.checker, this.callback, list);
  }
}
