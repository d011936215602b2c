/*
 * Shows a single SDK overlay whose id arrives in the launching intent's "Extra overlay id" extra.
 * The constructor takes the overlay controller from the initialized SDK container. onCreate looks
 * up the overlay through that controller and builds a view controller for the overlay's type. The
 * view controller then shows the overlay and is told about back presses and destruction. If any of
 * these pieces is missing, the activity finishes.
 */
package com.zenleren.sdk.tracking.d360.overlay;

import android.app.Activity;
import android.os.Bundle;

import com.velrino.zonealarm.mobilesecurity.R;
import com.zenleren.sdk.core.SdkContainer;
import com.zenleren.sdk.logging.D360Logger;
import com.zenleren.sdk.tracking.TrackingNetworkController;
import com.zenleren.sdk.tracking.d360.D360Tracking;
import com.zenleren.sdk.tracking.d360.overlay.model.OverlayModel;

public class D360OverlayActivity extends Activity {

    private OverlayViewController overlayViewController;
    private OverlayController overlayController;
    private OverlayModel overlay;
    private final String tag = "D360OverlayActivity";

    public D360OverlayActivity() {
        // The controller is fetched at construction. If the SDK is not yet initialized, it stays
        // null for the life of the activity and onCreate finishes it.
        if (SdkContainer.getInstance().isInitialized()) {
            overlayController = ((D360Tracking) ((TrackingNetworkController) SdkContainer.getInstance()
                    .getService("TrackingNetworkController")).getTracking("360 Tracking"))
                    .getOverlayController();
        }
        else {
            D360Logger.error("[D360OverlayActivity] Couldn't start Overlay Activity before SDK initialization.");
        }
    }

    private void setupViewController2() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("Extra overlay id")) {
            String overlayId = getIntent().getStringExtra("Extra overlay id");
            // A null controller leaves the overlay null, which finishes the activity below.
            overlay = overlayController != null ? overlayController.getOverlay(overlayId) : null;
        } else {
            D360Logger.error("[D360OverlayActivity#setupViewController()] Error: no Intent found");
        }

        if (overlay != null) {
            overlayViewController = OverlayViewControllerFactory.create(overlay.getType());
        } else {
            D360Logger.error("[D360OverlayActivity#setupViewController()] Error: no Overlay found");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the view controller is notified.
        super.onBackPressed();
        if (overlayViewController != null && overlay != null) {
            overlayViewController.onBackPressed(overlay);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_d360_overlay);

        setupViewController2();

        // Both must be present; the overlay controller is null when the SDK was not initialized at
        // construction.
        if (overlayViewController != null && overlayController != null) {
            D360Logger.debug("[D360OverlayActivity#handleLoadingOverlay()] Loading the overlay.");
            overlayViewController.show(this, overlay);
        } else {
            if (overlayViewController == null) {
                D360Logger.error("[D360OverlayActivity#onCreate()] Error: no OverlayViewController found");
            }
            if (overlayController == null) {
                D360Logger.error("[D360OverlayActivity#onCreate()] Error: no OverlayController found");
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only an overlay that was set up is passed to the view controller for cleanup.
        if (overlayViewController != null && overlay != null) {
            overlayViewController.onDestroy(this, overlay);
        }
    }


}
