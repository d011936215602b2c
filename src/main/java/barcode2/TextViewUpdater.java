/*
 * A Runnable that, when run, calls BarcodeCaptureActivity.scheduleZoomHintFadeOut with the
 * captured text view and activity, so that call can be deferred.
 */
package barcode2;

import android.widget.TextView;

import com.velrino.shared.ui.barcode.BarcodeCaptureActivity;

public final class TextViewUpdater implements Runnable {
   public final TextView textView;
   public final BarcodeCaptureActivity activity;

   public TextViewUpdater(TextView textView, BarcodeCaptureActivity activity) {
      this.textView = textView;
      this.activity = activity;
   }

   @Override
   public final void run() {
      BarcodeCaptureActivity.scheduleZoomHintFadeOut(this.textView, this.activity);
   }
}
