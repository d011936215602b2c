package com.gallarix.sdk;

import android.app.Dialog;
import android.content.Context;

import com.velrino.odd.OnDeviceDetection;
import com.gallarix.sdk.details.SBMRisk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Public entry point. Every instance method forwards to the SdkCore built in the constructor.
 */
public final class SBMClient {

    /**
     * Used for broadcast action when the apps list changes (installation/uninstallation).
     */
    public static final String ACTION_APP_INSTALLATION_CHANGE = "com.gallarix.sdk.ACTION_APP_INSTALLATION_CHANGE";

    /**
     * The extra-data due the change of apps list (Installation or uninstallation)
     */
    public static final String ACTION_APP_INSTALLATION_CHANGE_EXTRA_DATA = "com.gallarix.sdk.ACTION_APP_INSTALLATION_CHANGE_EXTRA_DATA";

    /**
     * Used for broadcast action when apps where sent for scan in the backend
     * Contains a list of the sdk ids which we know was sent to
     * our FA Backend
     */
    public static final String ACTION_APPS_SENT_TO_FA = "com.gallarix.sdk.ACTION_APPS_SENT_TO_FA";

    /**
     * First scan completed, will be sent after first successfully scan is completed
     */
    public static final String ACTION_FIRST_SCAN = "com.gallarix.sdk.ACTION_FIRST_SCAN_COMPLETED";

    /**
     * The current statuses of risk detection will be sent
     */
    public static final String ACTION_STATUS_CHANGED = "com.gallarix.sdk.ACTION_STATUS_CHANGED";

    /**
     * The extra data received on BROADCAST of {@link #ACTION_APPS_SENT_TO_FA}
     */
    public static final String EXTRA_APPS_SENT_TO_FA = "com.gallarix.sdk.EXTRA_APPS_SENT_TO_FA";

    private SdkCore sdkCore;

    private SBMAuthorizationCallback authorizationCallback;

    /**
     * Private, so instances come only from Builder.build().
     */
    private SBMClient(Context appContext, String appKey, SBMAuthorizationCallback authorizationCallback, SBMLoggerCallback loggerCallback, boolean debugMode,
                      String excludeDeviceInfo, String excludeFileDetection) {
        this.authorizationCallback = authorizationCallback;
        // If SdkCore.create throws and an authorization callback is given, sdkCore is left unset
        // and the callback is told once of failure with code 1. Without a callback, the error is rethrown.
        try {
            sdkCore = SdkCore.create(appContext, appKey, loggerCallback, debugMode, excludeDeviceInfo, excludeFileDetection);
        } catch (Exception e) {
            if (authorizationCallback != null) {
                SBMEventResult eventResult = new SBMEventResult(1, "Failed to init sdk");
                authorizationCallback.onAuthorizationCompleted(false, eventResult);
            } else {
                throw new IllegalStateException("Failed to init sdk", e);
            }
        }
    }

    /**
     * Static, so it can be called before any client is built.
     */
    public static boolean isAuxiliaryProcess() {
        return OnDeviceDetection.g();
    }

    /**
     * Call this to enable clipboard protection for a dialog
     *
     * @param dialog the dialog to protect
     * @return result code
     */
    public int addClipboardProtection(Dialog dialog) {
        return sdkCore.addClipboardProtection(dialog);
    }

    /**
     * Gets the current status of the app detection feature
     */
    public int getAppsDetectionSettings() {
        return sdkCore.getAppsDetectionSettings();
    }

    /**
     * Gets a map with current detection statuses.
     *
     * @return map of the current detection statuses.
     */
    public Map<String, String> getCurrentStatus() {
        return sdkCore.getCurrentStatus();
    }

    /**
     * Gets the current status of the device detection feature
     */
    public int getDeviceDetectionSettings() {
        return sdkCore.getDeviceDetectionSettings();
    }

    /**
     * @return the device id
     */
    public String getDeviceId() {
        return sdkCore.getDeviceId();
    }

    /**
     * Gets the current status of the network detection feature
     */
    public int getNetworksDetectionSettings() {
        return sdkCore.getNetworksDetectionSettings();
    }

    /**
     * Gets a snapshot of the current risks
     *
     * @return List of risks
     */
    public List<SBMRisk> getRisks() {
        return sdkCore.getRisks();
    }

    /**
     * Retrieve the version of the SDK
     */
    public String getVersion() {
        return sdkCore.getVersion();
    }

    /**
     * Initialize SDK
     */
    public void initialize() {
        // The same authorization callback from the Builder is used here and on a failed create.
        sdkCore.initialize(authorizationCallback);
    }

    /**
     * @return true if a scan was completed successfully
     */
    public boolean isFirstScanCompleted() {
        return sdkCore.isFirstScanCompleted();
    }

    /**
     * @param scanCallback     callback to receive the scan result
     * @param timeout          the timeout
     * @param timeUnit         the time unit for the timeout..
     * @param onlineScanParams optional scan parameters
     */
    public void scan(final SBMScanCallback scanCallback, int timeout, TimeUnit timeUnit, int... onlineScanParams) {
        // onlineScanParams may be empty. The values are passed through unchanged.
        sdkCore.scan(scanCallback, timeout, timeUnit, onlineScanParams);
    }

    /**
     * Scans a file.
     * @param scanCallback Scan call-back
     * @param filePath absolute path to the file
     */
    public void scanFile(SBMFileScanCallback scanCallback, String filePath) {
        sdkCore.scanFile(scanCallback, filePath);
    }

    /**
     * Sets the state of the app detection feature.
     * Use {@link #getAppsDetectionSettings()} to get the value for this feature
     *
     * @param state the new state of the feature
     */
    public void setAppsDetectionSettings(int state) {
        sdkCore.setAppsDetectionSettings(state);
    }

    /**
     * Sets the state of the device detection feature.
     * Use {@link #getDeviceDetectionSettings()} to get the value for this feature
     *
     * @param state the new state of the feature
     */
    public void setDeviceDetectionSettings(int state) {
        sdkCore.setDeviceDetectionSettings(state);
    }

    /**
     * Passes the caller state relating to its foreground service.
     */
    public void setForegroundServiceRunning(boolean isRunning) {
        sdkCore.setForegroundServiceRunning(isRunning);
    }

    /**
     * Sets the state of the network detection feature.
     * Use {@link #getNetworksDetectionSettings()} to get the value for this feature
     *
     * @param state the new state of the feature
     */
    public void setNetworksDetectionSettings(int state) {
        sdkCore.setNetworksDetectionSettings(state);
    }

    /**
     * Holds options until build(). Each build() creates a new client and calls SdkCore.create
     * again. Debug defaults to false and the callbacks to null.
     */
    public static class Builder {

        private final Context appContext;

        private final String appKey;

        private SBMAuthorizationCallback authorizationCallback;

        private boolean debugEnabled;

        private SBMLoggerCallback loggerCallback;

        /**
         * This field and excludeFileDetection have no setter here, so they stay null unless set
         * from within this package.
         */
        String excludeDeviceInfo;

        String excludeFileDetection;

        public Builder(Context applicationContext, String appKey) {
            // Keeps only the application context, so passing an Activity does not keep the
            // Activity referenced.
            this.appContext = applicationContext.getApplicationContext();
            this.appKey = appKey;
        }

        public SBMClient build() {
            return new SBMClient(appContext, appKey, authorizationCallback, loggerCallback, debugEnabled, excludeDeviceInfo,
                    excludeFileDetection);
        }

        public Builder debug(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setAuthorizationCallback(SBMAuthorizationCallback submitAuthorizationCallback) {
            this.authorizationCallback = submitAuthorizationCallback;
            return this;
        }

        public Builder setLoggerCallback(SBMLoggerCallback loggerCallback) {
            this.loggerCallback = loggerCallback;
            return this;
        }
    }
}
