package com.gallarix.sdk;

import android.app.Dialog;

import androidx.annotation.Keep;

import com.velrino.odd.OnDeviceDetection;
import com.gallarix.sdk.actions.AppProtectAction;
import com.gallarix.sdk.callbacks.AppProtectFileScanCallback;
import com.gallarix.sdk.callbacks.AppProtectInitializationCallBack;
import com.gallarix.sdk.callbacks.AppProtectLoggerCallback;
import com.gallarix.sdk.callbacks.AppProtectScanCallback;
import com.gallarix.sdk.details.AppProtectRisk;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Main entry for sdk features:
 * <ul>
 *     <li>Initializing the sdk ({@link AppProtectApi#initialize(AppProtectInitializationCallBack)})</li>
 *     <li>Scanning for security risks ({@link AppProtectApi#scan(AppProtectScanCallback)})</li>
 *     <li>Getting the security risks ({@link AppProtectApi#getRisks()})</li>
 *     <li>Configuring the chosen detection categories ({@link AppProtectApi#setAppsDetectionSettings(AppProtectDetectionSettings)})</li>
 *     <li>Providing a unique identifier of the end user device ({@link AppProtectApi#getDeviceId()})</li>
 * </ul>
 */
@SuppressWarnings("unused")
@Keep
public interface AppProtectApi {
    /**
     * Broadcast action names, delivered only to receivers in the host app's own package.
     * AUTHORIZATION_COMPLETE always carries EXTRA_AUTHORIZATION_SUCCESS. FIRST_SCAN_COMPLETED and
     * RISK_STATUS_CHANGED carry no extras.
     */
    String ACTION_AUTHORIZATION_COMPLETE = "com.velrino.app_protect.action.AUTHORIZATION_COMPLETE";
    String ACTION_FIRST_SCAN_COMPLETED = "com.velrino.app_protect.action.FIRST_SCAN_COMPLETED";
    String ACTION_RISK_STATUS_CHANGED = "com.velrino.app_protect.action.RISK_STATUS_CHANGED";
    /**
     * Set only on authorization failure, next to EXTRA_AUTHORIZATION_SUCCESS=false. The message
     * may be null if the caller passed none.
     */
    String EXTRA_AUTHORIZATION_FAILURE_MESSAGE = "com.velrino.app_protect.extra.AUTHORIZATION_FAILURE_MESSAGE";
    String EXTRA_AUTHORIZATION_SUCCESS = "com.velrino.app_protect.extra.AUTHORIZATION_SUCCESS";

    /**
     * Whether the current process is an auxiliary (not the app's main) process.
     */
    static boolean isAuxiliaryProcess() {
        return OnDeviceDetection.isAuxiliaryProcess();
    }

    /**
     * Get instance of {@link AppProtectApi}.
     *
     * @return Valid {@link AppProtectApi} instance.
     * @throws IllegalStateException if invoked before the application's onCreate is called.
     */
    static AppProtectApi requireInstance() {
        // A null instance means the SDK instance does not exist yet. Throwing here means callers
        // never have to null-check the result.
        final AppProtectInstance instance = AppProtectInstance.getInstance();

        if (instance == null) {
            throw new IllegalStateException("getInstance must be called after application's onCreate is called");
        }

        return instance;
    }

    /**
     * Scan the device for security risks.
     *
     * @param callback Notified on scan status changes.
     */
    void scan(AppProtectScanCallback callback);

    /**
     * Scan the device for security risks for given detection types.
     *
     * @param callback Notified on scan status changes.
     */
    void scan(AppProtectScanCallback callback,
              int timeout, TimeUnit timeUnit,
              AppProtectDetectionType... detectionTypes);

    /**
     * Scan single file for security risks.
     * @param callback Called when the scan completed.
     * @param file Path of the file to be scanned
     */
    void scanFile(final AppProtectFileScanCallback callback, final String file);

    /**
     * @return List of security {@link AppProtectRisk}s.
     */
    List<AppProtectRisk> getRisks();

    /**
     * Get apps detection settings. Use {@link AppProtectApi#setAppsDetectionSettings(AppProtectDetectionSettings)}
     * to set new ones.
     *
     * @return Apps detection settings.
     */
    AppProtectDetectionSettings getAppsDetectionSettings();

    /**
     * Set new apps detection settings.
     *
     * @param appsDetectionSettings apps detection settings.
     */
    void setAppsDetectionSettings(AppProtectDetectionSettings appsDetectionSettings);

    /**
     * Get device detection settings. Use {@link AppProtectApi#setDeviceDetectionSettings(AppProtectDetectionSettings)}
     * to set new ones.
     *
     * @return Device detection settings.
     */
    AppProtectDetectionSettings getDeviceDetectionSettings();

    /**
     * Set new device detection settings.
     *
     * @param deviceDetectionSettings device detection settings.
     */
    void setDeviceDetectionSettings(AppProtectDetectionSettings deviceDetectionSettings);

    /**
     * Get Networks detection settings.
     * Use {@link AppProtectApi#setNetworksDetectionSettings(AppProtectDetectionSettings)}
     * to set new ones.
     *
     * @return Networks detection settings.
     */
    AppProtectDetectionSettings getNetworksDetectionSettings();

    /**
     * Set new Networks detection settings.
     *
     * @param networkDetectionSettings Networks detection settings.
     */
    void setNetworksDetectionSettings(AppProtectDetectionSettings networkDetectionSettings);

    /**
     * Required actions of the app.
     *
     * @return Set of app actions.
     */
    Set<AppProtectAction> getRequiredActions();

    /**
     * An identifier that uniquely identifies the end user device.
     *
     * @return unique identifier of the end user device.
     */
    String getDeviceId();

    /**
     * Initialize the SDK. Initialization status and updates are reported to the given
     * {@link AppProtectInitializationCallBack}.
     * @param initializationCallback Initialization data & status callback.
     */
    void initialize(AppProtectInitializationCallBack initializationCallback);

    /**
     * Get sdk version.
     *
     * @return SDK version.
     */
    String getVersion();

    /**
     * Sets whether the SDK's foreground service should be running.
     */
    void setForegroundServiceRunning(boolean isRunning);

    /**
     * Sets the callback that receives the SDK's log output.
     */
    void setLoggerCallback(AppProtectLoggerCallback actionLoggerCallback);

    /**
     * Whether the first scan has completed. Its result can be checked alongside
     * ACTION_FIRST_SCAN_COMPLETED.
     */
    boolean isFirstScanCompleted();

    /**
     * Adds clipboard protection to the given dialog.
     **/
    AppProtectScanResult.Status addClipboardProtection(Dialog dialog);
}
