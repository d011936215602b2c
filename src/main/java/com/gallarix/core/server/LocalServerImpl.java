/*
 * Central hub that turns SDK lifecycle callbacks into LocalEvent notifications for registered
 * listeners, and tears the SDK down when the device is removed. Most on* callbacks log and call
 * postEvent, which delivers the event to every listener. A few callbacks are empty, and
 * configuration results go straight to each listener's onDeviceConfigurationReceived instead. The
 * listener set is guarded by its own monitor. Device removal runs under a separate lock and ends
 * by posting DEVICE_REMOVED, so that path takes onDeviceRemovedLock first and then the listener
 * lock.
 */
package com.gallarix.core.server;

import android.content.Context;

import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.common.utils.ApiProxy;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.policy.PolicyDownloadScheduler;

import app.log.Logger;

import wifi.WifiMitmManager;

import cleardata.ClearDataManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import applist.AppListProcessorManager;
import deviceinfo.DeviceInfoManager;
import rootdetection.RootDetectionManager;
import malware.ThreatFactorsStore;
import com.gallarix.core.policy.OddApi;
import com.gallarix.core.daily_tasks.DailyTasksScheduler;

public class LocalServerImpl implements LocalServerService {

    protected final Context mContext;
    protected final PersistenceManager mPersistenceManager;
    protected final AppListProcessorManager appListProcessorManager;
    protected final DeviceInfoManager mDeviceInfoManager;
    protected final Utils mUtils;
    protected final WifiMitmManager mWifiMitmManager;
    protected final RootDetectionManager mRootDetectionManager;
    protected final PolicyDownloadScheduler policyDownloadScheduler;
    protected final OddApi oddApi;
    protected final ThreatFactorsStore malwareDetection;
    private final DailyTasksScheduler dailyTasksScheduler;
    /**
     * Serializes unregisterDevice so the removed check and the teardown happen as one step.
     */
    private final Object onDeviceRemovedLock = new Object();
    /**
     * A set, so adding the same listener twice keeps one entry and that listener is notified once
     * per event; every access synchronizes on this object.
     */
    private final Set<LocalServerListener> listeners = new HashSet<>();
    private final ClearDataManager mClearDataManager;

    public LocalServerImpl(final Context context, final PersistenceManager persistenceManager,
                           final AppListProcessorManager appListProcessorManager, final DeviceInfoManager deviceInfoManager,
                           final Utils utils, final PolicyDownloadScheduler policyDownloadScheduler,
                           final OddApi oddApi, final WifiMitmManager wifiMitmManager,
                           final RootDetectionManager rootDetectionManager, final ClearDataManager mClearDataManager,
                           final ThreatFactorsStore malwareDetection, final DailyTasksScheduler dailyTasksScheduler) {
        this.mContext = context;
        this.mPersistenceManager = persistenceManager;
        this.appListProcessorManager = appListProcessorManager;
        this.mDeviceInfoManager = deviceInfoManager;
        this.mUtils = utils;
        this.policyDownloadScheduler = policyDownloadScheduler;
        this.oddApi = oddApi;
        this.mWifiMitmManager = wifiMitmManager;
        this.mRootDetectionManager = rootDetectionManager;
        this.mClearDataManager = mClearDataManager;
        this.malwareDetection = malwareDetection;
        this.dailyTasksScheduler = dailyTasksScheduler;
    }

    @Override
    public void addListener(final LocalServerListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void disableComponents() {
        // Stops the SDK's components in a fixed order, starting with connectivity listeners;
        // unregisterDevice also calls this, after stopping all services.
        ApiProxy.unregisterConnectivityListeners(mContext, mUtils);
        appListProcessorManager.stop();
        appListProcessorManager.reset();
        mDeviceInfoManager.stop();
        mRootDetectionManager.stop();
        policyDownloadScheduler.cancel();
        mWifiMitmManager.stop();
        dailyTasksScheduler.cancel();
    }

    @Override
    public boolean isClientTooOld() {
        // Always false in this implementation, whatever the client's version.
        return false;
    }

    @Override
    public void logEvent(String event, String extra) {
    }

    @Override
    public void onAppActivated() {
    }

    @Override
    public void onAuthorizationFailed() {
        Logger.info("onAuthorizationFailed");
        postEvent(LocalEvent.AUTHORIZATION_FAILED);
    }

    @Override
    public void onClientUpgrade() {
        postEvent(LocalEvent.CLIENT_UPGRADE);
    }

    @Override
    public void onConnectedToWifi() {
        Logger.info("onConnectedToWifi");
        postEvent(LocalEvent.CONNECTED_TO_WIFI);
    }

    @Override
    public void onDeviceClientTooOld() {
    }

    @Override
    public void onDeviceConfigurationFailed() {
        Logger.warn("onDeviceConfigurationFailed");
        postEvent(LocalEvent.DEVICE_CONFIGURATION_FAILED);
    }

    @Override
    public void onDeviceConfigurationReceived(boolean activatedComponents,
                                              HashSet<String> changesSet) {
        // Listeners run on the caller's thread while the lock is held, so a slow listener delays
        // addListener, removeListener and other deliveries.
        synchronized (listeners) {
            for (LocalServerListener listener : listeners) {
                try {
                    listener.onDeviceConfigurationReceived(activatedComponents, changesSet);
                } catch (Exception ex) {
                    Logger.error("Failed to invoke listener", ex);
                }
            }
        }
    }

    @Override
    public void onDeviceRemoved() {
        // Device removal is handled entirely by unregisterDevice, which does nothing while the
        // persisted removed flag reads true.
        unregisterDevice();
    }

    @Override
    public void onDexLoaded() {
        Logger.info("onDexLoaded");
        postEvent(LocalEvent.DEX_LOADED);
    }

    @Override
    public void onPolicyDownloadFailed() {
        Logger.info("onPolicyDownloadFailed");
        postEvent(LocalEvent.POLICY_DOWNLOAD_FAILED);
    }

    @Override
    public void onPolicyDownloaded() {
        Logger.info("onPolicyDownloaded");
        postEvent(LocalEvent.POLICY_DOWNLOADED);
    }

    @Override
    public void postEvent(LocalEvent event) {
        // Same delivery rule as onDeviceConfigurationReceived: every listener in the set is
        // called, in HashSet iteration order, which is unspecified.
        synchronized (listeners) {
            for (LocalServerListener listener : listeners) {
                try {
                    listener.onEvent(event);
                } catch (Exception ex) {
                    Logger.error("Failed to invoke listener", ex);
                }
            }
        }
    }

    @Override
    public void removeListener(final LocalServerListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    protected void unregisterDevice() {
        Logger.info("Stopping SDK functionality");

        synchronized (onDeviceRemovedLock) {
            // Later calls return here while the flag reads true, which skips the teardown and the
            // DEVICE_REMOVED event.
            if (mPersistenceManager.isDeviceRemoved()) {
                return;
            }
            // The flags are set before the teardown, so code that reads them during teardown
            // already sees the device as removed and inactive.
            mPersistenceManager.setDeviceRemoved(true);
            mPersistenceManager.setActivated(false);
            mUtils.stopAllServices();
            disableComponents();
            mDeviceInfoManager.clear();
            mClearDataManager.clearAll();
            malwareDetection.stop();

            try {
                // A failed clear is only logged; save and the DEVICE_REMOVED event still follow.
                mPersistenceManager.clear();
            } catch (IOException e) {
                Logger.error("Unable to clear content");
            }
            mPersistenceManager.save();
            // Posted last, after every component is stopped and all data is cleared, so listeners
            // react to the finished teardown.
            postEvent(LocalEvent.DEVICE_REMOVED);
        }

    }
}
