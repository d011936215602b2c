package app.protect.api;

import app.protect.AppRisk;

import com.velrino.odd.OnDeviceDetection;

import java.util.List;
import java.util.concurrent.TimeUnit;

import callbacks.AuthCallback;
import callbacks.ScanCallback;
import app.protect.callbacks.LogListener;

public interface AppProtect {

    /**
     * Returns only after AppProtectImpl.create has run; before that it throws
     * IllegalStateException instead of returning null.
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

    /**
     * The timeout is read in the given unit, for example 30 with SECONDS.
     */
    void scheduleScan(ScanCallback callback, int timeout, TimeUnit timeSource, ScanType... items);

    void setNetworksDetectionSettings(BackgroundMode mode);

    BackgroundMode getAppsDetectionSettings();

    String getLibraryVersion();

    /**
     * Static and independent of the instance, so it can be called before create.
     */
    static boolean isOnDeviceDetectionSupported() {
        return OnDeviceDetection.isOddProcess();
    }
}
