/*
 * Opens a camera on its own background looper thread and hands the result to a scanner view on the
 * main thread. The thread starts in the constructor, so openCamera can be called as soon as the
 * object exists. The open runs on this thread, then a second post moves the wrapped camera to the
 * main looper. Because wrap turns a null camera into null, the view can be given null when the
 * open fails.
 */
package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import me.dm7.barcodescanner.core.BarcodeScannerView;

public class CameraHandlerThread extends HandlerThread {

    private BarcodeScannerView scannerView;

    public CameraHandlerThread(BarcodeScannerView scannerView) {
        super("CameraHandlerThread");
        this.scannerView = scannerView;
        start();
    }

    public void openCamera(final int cameraId) {
        Handler localHandler = new Handler(getLooper());
        localHandler.post(new Runnable()
        {
            public void run() {
                final Camera camera = CameraOpener.open(cameraId);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        scannerView.setupCameraPreview(CameraWrapper.wrap(camera, cameraId));
                    }
                });
            }
        });
    }
}
