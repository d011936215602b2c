/*
 * Contract for the local server hub: registering listeners, reporting SDK lifecycle callbacks and
 * broadcasting LocalEvent values to those listeners. LocalServerImpl implements it by turning most
 * callbacks into postEvent calls.
 */
package com.gallarix.core.server;

import java.util.HashSet;

public interface LocalServerService {

    void addListener(final LocalServerListener listener);

    void disableComponents();

    boolean isClientTooOld();

    void logEvent(String event, String extra);

    void onAppActivated();

    void onAuthorizationFailed();

    void onClientUpgrade();

    void onConnectedToWifi();

    void onDeviceClientTooOld();

    void onDeviceConfigurationFailed();

    void onDeviceConfigurationReceived(boolean activatedComponents, HashSet<String> changesSet);

    void onDeviceRemoved();

    void onDexLoaded();

    void onPolicyDownloadFailed();

    void onPolicyDownloaded();

    /**
     * Callers may post any LocalEvent here, including values that no callback in LocalServerImpl
     * emits itself.
     */
    void postEvent(LocalServerService.LocalEvent event);

    /**
     * Removes a listener.
     *
     * @param listener the {@link LocalServerListener} to remove.
     */
    void removeListener(final LocalServerListener listener);

    /**
     * Events delivered through LocalServerListener.onEvent; of these, LocalServerImpl posts eight
     * from its own callbacks and from unregisterDevice.
     */
    enum LocalEvent {
        DISABLE_REMOVAL_NOTIFICATION,
        CLIENT_UPGRADE,
        CLIENT_TOO_OLD,
        DEVICE_CLIENT_TOO_OLD,
        DEVICE_CONFIGURATION_RECEIVED,
        DEVICE_CONFIGURATION_FAILED,
        APP_ACTIVATED,
        DEX_LOADED,
        DISABLE_COMPONENTS,
        POLICY_DOWNLOADED,
        POLICY_DOWNLOAD_FAILED,
        POLICY_CORRUPTED,
        CONNECTED_TO_WIFI,
        CONNECTIVITY_CHANGED,
        AUTHORIZATION_FAILED,
        DEVICE_REMOVED
    }
}
