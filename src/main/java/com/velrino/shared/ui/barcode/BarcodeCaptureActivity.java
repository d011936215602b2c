/*
 * Full-screen activity that scans a barcode with a ZoomableScannerView and returns its text in the
 * BARCODE_DATA extra. onResume drives the camera permission flow: it starts the camera if
 * permission is granted, requests it once, and finishes otherwise. A denial with no rationale
 * opens the settings screen, and returning from there checks the permission again. Every exit sets
 * RESULT_OK (-1), and leaving without a scan returns an intent with no extra. The scanner view
 * calls back through adapters to show a one-time pinch-to-zoom hint when the camera is ready and
 * to remove it when a pinch starts.
 */
package com.velrino.shared.ui.barcode;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.logging3.Logger;

import app.resources.IntegerResourceIds;

import app.utilities.SettingsIntentFactory;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class BarcodeCaptureActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    public static final Companion Companion = new Companion();
    private ZoomableScannerView zoomView;
    private FrameLayout zoomContainer;
    /**
     * Makes sure the permission dialog is launched at most once per activity instance; a later
     * onResume without permission finishes instead.
     */
    private boolean permissionRequested;
    private View zoomHintView;
    /**
     * Set on first display, so the hint appears at most once per activity instance.
     */
    private boolean zoomHintShown;
    private final ActivityResultLauncher<String> permissionLauncher;
    private ActivityResultLauncher<Intent> cameraSettingsLauncher;

    public BarcodeCaptureActivity() {
        // Launchers are registered in the constructor because AndroidX requires
        // registerForActivityResult to run before the activity is started.
        ActivityResultLauncher<String> activityResultLauncherRegisterForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(granted));
        this.permissionLauncher = activityResultLauncherRegisterForActivityResult;
        // The settings result code is ignored; onSettingsResult only checks the permission again.
        ActivityResultLauncher<Intent> activityResultLauncherRegisterForActivityResult2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult(result));
        this.cameraSettingsLauncher = activityResultLauncherRegisterForActivityResult2;
    }

    // Entry points for the function-reference adapters handed to the scanner view.
    public static final void hideZoomHintFor(BarcodeCaptureActivity activity) {
        activity.hideZoomHint();
    }

    public static final void showZoomHintFor(BarcodeCaptureActivity activity, boolean zoomSupported) {
        activity.showZoomHintIfNeeded(zoomSupported);
    }

    private final void onSettingsResult(ActivityResult result) {
        // 0 is PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            startCamera();
            return;
        }
        finishWithoutBarcode();
    }

    private final void onPermissionResult(Boolean granted) {
        Logger.debug$default(Logger.INSTANCE, "BARCODE", "got camera permission result: [" + granted + "]", null, 4, null);
        if (granted) {
            startCamera();
            return;
        }
        // Permanently denied: send the user to the settings screen.
        if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            this.cameraSettingsLauncher.launch(SettingsIntentFactory.INSTANCE.create(this));
            return;
        }
        // Denied while a rationale could still be shown, so the activity gives up without a
        // barcode.
        finishWithoutBarcode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZoomableScannerView scannerView = new ZoomableScannerView(this);
        // Callbacks are wired before the view is shown, so the first camera setup can already
        // report zoom support.
        scannerView.setOnCameraReady(new ShowZoomHintAdapter(this));
        scannerView.setOnPinchStart(new HideZoomHintAdapter(this));
        this.zoomView = scannerView;
        FrameLayout zoomContainerLocal = new FrameLayout(this);
        // -1 is MATCH_PARENT; the container is kept so the hint can be overlaid on the scanner.
        zoomContainerLocal.addView(this.zoomView, new FrameLayout.LayoutParams(-1, -1));
        this.zoomContainer = zoomContainerLocal;
        setContentView(this.zoomContainer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The hint and the camera are torn down on pause; onResume starts the camera again.
        hideZoomHint();
        ZoomableScannerView zoomableScannerView = this.zoomView;
        if (zoomableScannerView != null) {
            zoomableScannerView.stopCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            startCamera();
        } else if (!this.permissionRequested) {
            this.permissionRequested = true;
            this.permissionLauncher.launch("android.permission.CAMERA");
        } else {
            finishWithoutBarcode();
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        String text = rawResult.getText();
        Logger.debug$default(Logger.INSTANCE, "BARCODE", "handleResult: [" + text + "]", null, 4, null);
        // RESULT_OK with the decoded text; the caller reads it from BARCODE_DATA.
        setResult(-1, new Intent().putExtra("BARCODE_DATA", text));
        finish();
    }

    private final void startCamera() {
        ZoomableScannerView localZoomView = this.zoomView;
        // zoomView is assigned in onCreate, so a call before that is skipped.
        if (localZoomView != null) {
            Logger.debug$default(Logger.INSTANCE, "BARCODE", "starting camera", null, 4, null);
            localZoomView.setResultHandler(this);
            localZoomView.startCamera();
        }
    }

    private final int dpToPx(int dp) {
        // Unit 1 is COMPLEX_UNIT_DIP. For example, 16 dp at density 2.0 gives 32 px, and the cast
        // truncates any fraction.
        return (int) TypedValue.applyDimension(1, dp, getResources().getDisplayMetrics());
    }

    private final void hideZoomHint() {
        View hint = this.zoomHintView;
        if (hint != null) {
            // Cancelling stops a running fade, and a cancelled animation does not run its
            // withEndAction.
            hint.animate().cancel();
            ViewParent parent = hint.getParent();
            ViewGroup group;
            // The view is removed only if it still sits in a FrameLayout, but the field is cleared
            // either way, so a repeated call does nothing.
            if (parent instanceof FrameLayout) {
                group = (FrameLayout) parent;
            } else {
                group = null;
            }
            if (group != null) {
                group.removeView(hint);
            }
        }
        this.zoomHintView = null;
    }

    private final void finishWithoutBarcode() {
        // Also RESULT_OK, but without BARCODE_DATA, so the caller can only tell a failed scan by
        // the missing extra.
        setResult(-1, new Intent());
        finish();
    }

    // Shows the pinch-to-zoom hint once, fading it in and out again.
    private final void showZoomHintIfNeeded(boolean zoomSupported) {
        ViewGroup container = this.zoomContainer;
        // The hint needs zoom support and an existing container; the flag is set first so a second
        // camera-ready callback shows nothing.
        if (!this.zoomHintShown && zoomSupported && container != null) {
            this.zoomHintShown = true;
            TextView hint = new TextView(this);
            hint.setText(IntegerResourceIds.qr_scanner_pinch_to_zoom_hint);
            hint.setTextColor(-1);
            // Unit 2 is COMPLEX_UNIT_SP, gravity 17 centers the text, and color -1 is opaque
            // white.
            hint.setTextSize(2, 14.0F);
            hint.setGravity(17);
            hint.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));
            GradientDrawable background = new GradientDrawable();
            background.setColor(-1291845632);
            background.setCornerRadius(dpToPx(16));
            hint.setBackground(background);
            hint.setClickable(false);
            hint.setFocusable(false);
            hint.setAlpha(0.0F);
            // -2 is WRAP_CONTENT, and the hint is placed with an 80 dp bottom margin and 16 dp
            // side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 81);
            params.bottomMargin = dpToPx(80);
            params.setMarginStart(dpToPx(16));
            params.setMarginEnd(dpToPx(16));
            container.addView(hint, params);
            this.zoomHintView = hint;
            // The hint fades in over 300 ms, then fadeOutZoomHint waits 3000 ms and fades it out
            // over 300 ms, about 3.6 s in total.
            hint.animate().alpha(1.0F).setDuration(300L).withEndAction(() -> fadeOutZoomHint(hint, this));
        }
    }

    private static final void fadeOutZoomHint(TextView hint, BarcodeCaptureActivity activity) {
        // The end action runs hideZoomHint, which removes the view and clears zoomHintView.
        hint.animate().alpha(0.0F).setStartDelay(3000L).setDuration(300L).withEndAction(() -> activity.hideZoomHint());
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
