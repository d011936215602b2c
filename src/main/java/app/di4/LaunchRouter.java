/*
 * Picks the first screen after launch, starts it in a new task, then finishes the calling
 * activity. route checks the license first. When the license is invalid it opens activation,
 * passing any code found in the stored launch Intent. Otherwise it opens on-boarding when
 * utils.isRatePromptEnabled is true, and the main screen when it is not. setIntent must run before
 * route for a deep-link code to be seen, and the code's format comes from the Flavorable
 * implementation.
 */
package app.di4;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.core.LicenseManager;
import app.log.Logger;

import com.velrino.za.ui.main.activity.MainActivity;
import com.velrino.za.ui.onboarding.OnBoardingActivity;
import com.velrino.za.ui.registration.ActivationActivity;

public final class LaunchRouter {
    private final Context context;
    private final Flavorable flavorApi;
    private final LicenseManager licenseUtils;
    private final AppUtils utils;
    /**
     * Set only by setIntent. If setIntent is never called it stays null, and an invalid license
     * then opens activation with no code.
     */
    private Intent intent;

    public LaunchRouter(
            Context context,
            AppUtils utils,
            LicenseManager licenseUtils,
            Flavorable flavorApi
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(utils, "utils");
        Intrinsics.checkNotNullParameter(licenseUtils, "licenseUtils");
        Intrinsics.checkNotNullParameter(flavorApi, "flavorApi");
        this.context = context;
        this.utils = utils;
        this.licenseUtils = licenseUtils;
        this.flavorApi = flavorApi;
    }

    public final void route(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (licenseUtils.isLicenseInvalid()) {
            openActivationActivity(extractActivationCode(intent));
        } else {
            if (utils.isRatePromptEnabled()) {
                openOnBoardingActivity();
            } else {
                openMainActivity();
            }
        }
        // finish runs after startActivity on every branch, so the launching activity closes once
        // the next screen has been requested.
        activity.finish();
    }

    /**
     * Sets the launch Intent that is checked for an activation code.
     */
    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Extracts a deep link activation code from the given intent if present.
     */
    private String extractActivationCode(final Intent intent) {
        // Only an ACTION_VIEW intent with non-null data yields a code. A null intent, a null or
        // different action, or null data all give null.
        if (intent != null && intent.getAction() != null) {
            if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_VIEW)) {
                Uri data = intent.getData();
                return data != null ? flavorApi.resolveDeepLink(data) : null;
            }
        }
        return null;
    }

    private void openActivationActivity(final String activationCode) {
        Logger.log("moving to activation activity");
        Intent i = new Intent(context, ActivationActivity.class);
        if (activationCode != null) {
            // The extra is added only when a code was found, so otherwise the started activity
            // sees no ACTIVATION_CODE key at all.
            i.putExtra("ACTIVATION_CODE", activationCode);
        }
        // The activity is started from the injected context, not the activity passed to route.
        // Android requires NEW_TASK when that context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private void openMainActivity() {
        Logger.log("moving to MainActivity");
        Intent i = new Intent(context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private void openOnBoardingActivity() {
        Logger.log("moving to on-boarding activity");
        Intent i = new Intent(context, OnBoardingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
