/*
 * Scale-gesture listener that turns a pinch on ZoomableScannerView into camera zoom steps.
 * onScaleBegin fires the view's onPinchStart, resets the accumulated scale to 1 and records the
 * current zoom ratio as the start. Each onScale multiplies the scale by the detector's factor and
 * selects a zoom index for start ratio times scale. The state lives in the view's startZoom and
 * pinchScale fields. Camera parameters are touched only through runWithParameters, which skips the
 * block when there is no camera or zoom is unsupported.
 */
package com.velrino.shared.ui.barcode;

import android.hardware.Camera;
import android.view.ScaleGestureDetector;

import java.util.List;

import barcode2.ZoomIndexFinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableScannerView scanner;

    PinchZoomListener(ZoomableScannerView zoomableScannerView) {
        this.scanner = zoomableScannerView;
    }

    private static final Unit applyZoom(ZoomableScannerView view, Camera.Parameters params) {
        // For example, a start ratio of 1.5 and an accumulated scale of 2.0 give a target of 3.0,
        // which ZoomIndexFinder matches against the ratio list.
        float targetZoom = ZoomableScannerView.getStartZoom(view) * ZoomableScannerView.getPinchScale(view);
        List<Integer> zoomRatios = params.getZoomRatios();
        int zoomIndex = ZoomIndexFinder.findZoomIndex(targetZoom, zoomRatios);
        // Parameters are written only when the index changes, so small scale events that stay on
        // the same step send nothing to the camera.
        if (zoomIndex != params.getZoom()) {
            params.setZoom(zoomIndex);
            Camera camera = ZoomableScannerView.getCamera(view);
            // The camera is read again because stopCamera may have cleared it.
            if (camera != null) {
                camera.setParameters(params);
            }
        }
        return Unit.INSTANCE;
    }

    // Zoom ratios are reported in hundredths.
    private static final float currentZoomRatio(Camera.Parameters params) {
        // For example, a ratio entry of 150 at the current index gives 1.5.
        return params.getZoomRatios().get(params.getZoom()) / 100.0F;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        ZoomableScannerView zoomableScannerView = this.scanner;
        // The detector reports the factor since the previous event, so factors are multiplied to
        // get the total scale since the pinch began.
        ZoomableScannerView.setPinchScale(zoomableScannerView, ZoomableScannerView.getPinchScale(zoomableScannerView) * detector.getScaleFactor());
        ZoomableScannerView zoomableScannerView2 = this.scanner;
        ZoomableScannerView.runWithParameters(zoomableScannerView2, params -> applyZoom(zoomableScannerView2, params));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Function0<Unit> onPinchStart = this.scanner.getOnPinchStart();
        if (onPinchStart != null) {
            onPinchStart.invoke();
        }
        ZoomableScannerView.setPinchScale(this.scanner, 1.0f);
        ZoomableScannerView zoomableScannerView = this.scanner;
        Float f = ZoomableScannerView.runWithParameters(zoomableScannerView, params -> currentZoomRatio(params));
        // Falls back to 1.0 when there is no camera or zoom is unsupported.
        ZoomableScannerView.setStartZoom(zoomableScannerView, f != null ? f.floatValue() : 1.0f);
        return true;
    }
}
