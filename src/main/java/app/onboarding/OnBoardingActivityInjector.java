/*
 * Static setters that fill OnBoardingViewModel fields one at a time. Each assigns its argument
 * directly, with no check. The parameter names differ from the fields they write, so go by the
 * field in each body: setScanStatus fills appUtils, and setSettingsStore fills
 * foregroundNotificationHelper. Each field is set only by its own setter, and none of the setters
 * needs another to have run first.
 */
package app.onboarding;

import android.content.SharedPreferences;

import app.core.AppUtils;
import app.zalnodex.LaunchServices;
import app.foreground.ForegroundNotificationHelper;
import app.policy.PolicyStore;
import app.security.SdkManager;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

public final class OnBoardingActivityInjector {

    public static void setAnalyticsSource(OnBoardingViewModel instance, LaunchServices analyticsSource) {
        instance.launchServices = analyticsSource;
    }

    public static void setPolicyStore(OnBoardingViewModel instance, PolicyStore policyStore) {
        instance.policyStore = policyStore;
    }

    public static void setDeviceInfo(OnBoardingViewModel instance, SdkManager deviceInfo) {
        instance.sdkManager = deviceInfo;
    }

    public static void setPreferences(OnBoardingViewModel instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void setUrlFilteringManager(OnBoardingViewModel instance, UrlFilteringManager urlFilteringManager) {
        instance.urlFilteringManager = urlFilteringManager;
    }

    public static void setScanStatus(OnBoardingViewModel instance, AppUtils scanStatus) {
        instance.appUtils = scanStatus;
    }

    public static void setSettingsStore(OnBoardingViewModel instance, ForegroundNotificationHelper settingsStore) {
        instance.foregroundNotificationHelper = settingsStore;
    }
}
