/*
 * Casts its argument to Camera.Parameters and returns PinchZoomListener.applyZoom for the captured
 * ZoomableScannerView and those parameters.
 */
package barcode2;

import android.hardware.Camera;

import com.velrino.shared.ui.barcode.ZoomableScannerView;

import zi.l_2;

public final class ZoomRatioBinder implements l_2 {
   public final ZoomableScannerView zoomView;

   public ZoomRatioBinder(ZoomableScannerView zoomView) {
      this.zoomView = zoomView;
   }

   @Override
   public Object i(Object value) {
      Camera.Parameters params = (Camera.Parameters)value;
      return ZoomableScannerView.PinchZoomListener.applyZoom(this.zoomView, params);
   }
}
