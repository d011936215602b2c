/*
 * Casts its argument to Camera.Parameters and returns ZoomableScannerView.isZoomAvailable for it.
 */
package barcode2;

import android.hardware.Camera;

import com.velrino.shared.ui.barcode.ZoomableScannerView;

import zi.l_2;

public final class ZoomRatioReader implements l_2 {
   @Override
   public Object i(Object value) {
      Camera.Parameters params = (Camera.Parameters)value;
      return ZoomableScannerView.isZoomAvailable(params);
   }
}
