/*
 * Casts each incoming result to ActivityResult and passes it, with the captured activity, to
 * BarcodeCaptureActivity.onPermissionResult.
 */
package barcode2;

import androidx.activity.result.ActivityResult;

import com.velrino.shared.ui.barcode.BarcodeCaptureActivity;

import e.a_2;

public final class ActivityResultCallback implements a_2 {
   public final BarcodeCaptureActivity activity;

   public ActivityResultCallback(BarcodeCaptureActivity activity) {
      this.activity = activity;
   }

   /**
    * Any result that is not an ActivityResult throws ClassCastException here.
    */
   @Override
   public void a(Object result) {
      ActivityResult activityResult = (ActivityResult)result;
      BarcodeCaptureActivity.onPermissionResult(this.activity, activityResult);
   }
}
