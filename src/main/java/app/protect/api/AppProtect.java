/*
 * Public entry point for the protection library. Callers get the single implementation through
 * getInstance, call initialize with an AuthCallback, then read risks, set a background detection
 * mode per category and schedule on-demand scans. The string constants name the broadcast actions
 * and extras used for authorization, first-scan and risk-status events.
 */
package app.protect.api;

import app.protect.AppRisk;

import com.velrino.odd.OnDeviceDetection;

import java.util.List;
import java.util.concurrent.TimeUnit;

import callbacks.AuthCallback;
import callbacks.ScanCallback;
import app.protect.callbacks.LogListener;

public interface AppProtect {
    String ACTION_AUTHORIZATION_COMPLETE = "com.velrino.app_protect.action.AUTHORIZATION_COMPLETE";
    String ACTION_FIRST_SCAN_COMPLETED = "com.velrino.app_protect.action.FIRST_SCAN_COMPLETED";
    String ACTION_RISK_STATUS_CHANGED = "com.velrino.app_protect.action.RISK_STATUS_CHANGED";
    String EXTRA_AUTHORIZATION_FAILURE_MESSAGE = "com.velrino.app_protect.extra.AUTHORIZATION_FAILURE_MESSAGE";
    String EXTRA_AUTHORIZATION_SUCCESS = "com.velrino.app_protect.extra.AUTHORIZATION_SUCCESS";


    /**
     * Returns the instance that AppProtectImpl.create registered. If create has not run yet, it
     * throws IllegalStateException; no instance is ever built lazily here.
     */
    static AppProtect getInstance() {
        AppProtectImpl instance = AppProtectImpl.peekInstance();
        if(instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("getInstance must be called after application's onCreate is called");
        }
    }

    boolean isFirstScanCompleted();

    void initialize(AuthCallback callback);

    List<AppRisk> getRisks();

    void setDeviceDetectionSettings(BackgroundMode code);

    void setAppsDetectionSettings(BackgroundMode mode);

    void registerStatusListener(LogListener onOperationHandler);

    void scheduleScan(ScanCallback callback, int timeout, TimeUnit timeSource, ScanType... items);

    void setNetworksDetectionSettings(BackgroundMode mode);

    BackgroundMode getAppsDetectionSettings();

    String getLibraryVersion();

    /**
     * Static, so callers can check support before any instance exists; it only delegates to
     * OnDeviceDetection.isOddProcess.
     */
    static boolean isOnDeviceDetectionSupported() {
        return OnDeviceDetection.isOddProcess();
    }
}
