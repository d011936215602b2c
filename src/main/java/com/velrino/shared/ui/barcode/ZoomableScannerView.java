/*
 * ZXing scanner view with pinch-to-zoom. Every touch event goes to a ScaleGestureDetector, whose
 * PinchZoomListener reads and writes this view's startZoom, pinchScale and camera through the
 * static accessors. The camera handle is captured in setupCameraPreview and dropped in stopCamera.
 * withCameraParameters gates all parameter access on a live camera with zoom support and turns
 * runtime failures into a logged warning and null. After each preview setup, the onCameraReady
 * callback is told whether zoom is available.
 */
package com.velrino.shared.ui.barcode;

import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.logging3.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ZoomableScannerView extends ZXingScannerView {
    private static final Companion Companion = new Companion();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Null until a preview is set up and again after stopCamera.
     */
    private Camera camera;
    /**
     * Zoom ratio at the start of the current pinch, where 1.0 means no zoom.
     */
    private float startZoom = 1.0f;
    /**
     * Product of the scale factors since the current pinch began.
     */
    private float pinchScale = 1.0f;
    private Function1<? super Boolean, Unit> onCameraReady;
    private Function0<Unit> onPinchStart;

    public ZoomableScannerView(Context context) {
        super(context);
        this.scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
    }

    public static final Camera getCamera(ZoomableScannerView view) {
        return view.camera;
    }

    public static final float getPinchScale(ZoomableScannerView view) {
        return view.pinchScale;
    }

    public static final float getStartZoom(ZoomableScannerView view) {
        return view.startZoom;
    }

    public static final void setPinchScale(ZoomableScannerView view, float pinchScale) {
        view.pinchScale = pinchScale;
    }

    public static final void setStartZoom(ZoomableScannerView view, float startZoom) {
        view.startZoom = startZoom;
    }

    /**
     * Lets PinchZoomListener reach the private helper; the result is null when there is no camera,
     * zoom is unsupported or the access fails.
     */
    public static final <T> T runWithParameters(ZoomableScannerView view, Function1<? super Camera.Parameters, ? extends T> block) {
        return view.withCameraParameters(block);
    }

    @Override
    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        super.setupCameraPreview(cameraWrapper);
        // The handle is taken from the wrapper's mCamera field, or cleared when the wrapper is
        // null.
        this.camera = cameraWrapper != null ? cameraWrapper.mCamera : null;
        Function1<? super Boolean, Unit> function1 = this.onCameraReady;
        if (function1 != null) {
            // True when the camera supports zooming.
            Boolean bool = withCameraParameters(parameters -> true);
            // A null result means no camera, no zoom or a failure, and it is reported as false.
            function1.invoke(Boolean.valueOf(bool != null ? bool.booleanValue() : false));
        }
    }

    @Override
    public void stopCamera() {
        // The handle is cleared before stopping, so pinch events that arrive meanwhile find no
        // camera.
        this.camera = null;
        super.stopCamera();
    }

    @SuppressWarnings("unchecked")
    public final Function1<Boolean, Unit> getOnCameraReady() {
        // Unchecked cast from the stored wildcard type back to Boolean.
        return (Function1<Boolean, Unit>) this.onCameraReady;
    }

    public final void setOnCameraReady(Function1<? super Boolean, Unit> function1) {
        this.onCameraReady = function1;
    }

    public final Function0<Unit> getOnPinchStart() {
        return this.onPinchStart;
    }

    public final void setOnPinchStart(Function0<Unit> function0) {
        this.onPinchStart = function0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        // Returning true consumes every touch, so the detector keeps receiving the whole gesture
        // after ACTION_DOWN.
        return true;
    }

    // Runs the block with the camera parameters when zoom is supported; null otherwise.
    private final <T> T withCameraParameters(Function1<? super Camera.Parameters, ? extends T> block) {
        Camera cam = this.camera;
        if (cam == null) {
            return null;
        }
        try {
            // The try also covers the block, so a RuntimeException thrown by getParameters or by
            // setParameters inside the block is logged and gives null.
            Camera.Parameters params = cam.getParameters();
            if (!params.isZoomSupported()) {
                return null;
            }
            return block.invoke(params);
        } catch (RuntimeException e) {
            Logger.INSTANCE.warning("BARCODE", "failed to set zoom", e);
            return null;
        }
    }

    private static final class Companion {

        private Companion() {
        }
    }
}
