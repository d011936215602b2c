/*
 * A Runnable that calls BarcodeCaptureActivity.clearZoomHint on the captured activity, so the
 * clearing can happen whenever the runnable is run.
 */
package barcode2;

import com.velrino.shared.ui.barcode.BarcodeCaptureActivity;

public final class CaptureStarter implements Runnable {
   public final BarcodeCaptureActivity activity;

   public CaptureStarter(BarcodeCaptureActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      BarcodeCaptureActivity.clearZoomHint(this.activity);
   }
}
