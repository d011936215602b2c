/*
 * Builds the Android intents for the battery-optimization exemption request and settings screens,
 * and reports whether the app may ask for that exemption and whether it already has it. Every
 * method first checks for API level 23. Below it, the intent builders return null, the permission
 * check returns false and the exemption check returns true, so on older devices callers see
 * nothing to request.
 */
package com.gallarix.core.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.gallarix.core.common.features.FeatureFlagHandler;

/**
 * Utility class for battery related permission and actions .
 */
public class BatteryUtils {
    private final PowerManager powerManager;
    private final FeatureFlagHandler featureFlagHandler;

    public BatteryUtils(PowerManager powerManager, FeatureFlagHandler featureFlagHandler) {
        this.powerManager = powerManager;
        this.featureFlagHandler = featureFlagHandler;
    }

    /**
     * Returns null below API 23, so callers must check for null before starting an activity. The
     * data URI names the target package, in the form "package:" followed by the given name.
     */
    public static Intent requestChangeBatteryOptimizationsIntent(String packageName) {
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            return intent;
        }
        return null;
    }

    public static Intent getBatteryOptimizerSettingsIntent() {
        if (Build.VERSION.SDK_INT >= 23) {
            return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
        return null;
    }

    /**
     * On API 23 and above the answer comes only from the feature flag; the PowerManager field is
     * not consulted here.
     */
    public boolean canRequestBatteryOptimizationPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            return featureFlagHandler.isFeatureEnabled("android.SYS-25284.ignore.battery.optimizer");
        }
        return false;
    }

    /**
     * Returns true below API 23, so callers there treat the app as already exempt and never
     * prompt.
     */
    public boolean isIgnoringBatteryOptimizations(String packageName) {
        if (Build.VERSION.SDK_INT >= 23) {
            return powerManager.isIgnoringBatteryOptimizations(packageName);
        }
        return true;
    }

}
