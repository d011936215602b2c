/*
 * Casts the callback value to Boolean and passes it, with the captured activity, to
 * BarcodeCaptureActivity.onCameraPermissionResult.
 */
package barcode2;

import com.velrino.shared.ui.barcode.BarcodeCaptureActivity;

import e.a_2;

public final class PermissionResultCallback implements a_2 {
   public final BarcodeCaptureActivity activity;

   public PermissionResultCallback(BarcodeCaptureActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(Object result) {
      Boolean granted = (Boolean)result;
      BarcodeCaptureActivity.onCameraPermissionResult(this.activity, granted);
   }
}
