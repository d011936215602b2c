/*
 * Casts its argument to Camera.Parameters and returns PinchZoomListener.zoomFactorOf for it. It
 * holds no state, so one instance can serve every call.
 */
package barcode2;

import android.hardware.Camera;

import com.velrino.shared.ui.barcode.ZoomableScannerView;

import zi.l_2;

public final class ZoomRangeReader implements l_2 {
   @Override
   public Object i(Object value) {
      Camera.Parameters params = (Camera.Parameters)value;
      return ZoomableScannerView.PinchZoomListener.zoomFactorOf(params);
   }
}
