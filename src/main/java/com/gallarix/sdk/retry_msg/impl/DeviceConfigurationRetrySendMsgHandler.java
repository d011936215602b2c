/*
 * Retry handler that asks the server for the device configuration and persists the answer.
 * handleMsg runs one fetch through updateDeviceConfiguration, which calls the API with the hashed
 * device id and the stored API call context, saves the response and then marks the configuration
 * as updated. The result tells the retry mechanism what happened: true on success, false on an
 * ordinary failure, and a rethrown ServerNoResponseException when the server did not answer.
 */
package com.gallarix.sdk.retry_msg.impl;

import android.content.Context;

import app.log.Logger;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.configuration.VPNSettingsProvider;
import com.gallarix.core.exceptions.ServerNoResponseException;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.retry_msg.RetryMsgHandler2;
import com.gallarix.core.server.apis.IDeviceConfigurationClientApiMethod;
import com.gallarix.core.shared.apis.DeviceConfigurationApi;
import com.gallarix.sdk.data.persistence.PersistenceManager;
import com.gallarix.sdk.server.api.model.DeviceConfigurationResponse;

/**
 * Retry handler that fetches the device configuration from the server and stores it.
 */
public class DeviceConfigurationRetrySendMsgHandler implements RetryMsgHandler2 {

    public static final String TAG = DeviceConfigurationRetrySendMsgHandler.class.getSimpleName();

    VPNSettingsProvider mVPNSettingsProvider;
    Utils mUtils;
    IDeviceConfigurationClientApiMethod mDeviceConfigurationClientApiMethod;
    Context mContext;
    PersistenceManager persistenceManager;

    public DeviceConfigurationRetrySendMsgHandler(Context context, VPNSettingsProvider VPNSettingsProvider, Utils utils,
                                                  IDeviceConfigurationClientApiMethod deviceConfigurationClientApiMethod,
                                                  PersistenceManager persistenceManager) {
        mVPNSettingsProvider = VPNSettingsProvider;
        mUtils = utils;
        mDeviceConfigurationClientApiMethod = deviceConfigurationClientApiMethod;
        this.persistenceManager = persistenceManager;
        this.mContext = context;
    }

    /**
     * Returns true once the fetch and save finish, so the message counts as handled.
     * ServerNoResponseException is logged and rethrown so the caller can react to the server being
     * unreachable. Any other exception is logged and turned into false.
     */
    @Override
    public boolean handleMsg(RetryMsg retryMsg) throws ServerNoResponseException {
        Logger.debug("Start handling device configuration message from retry mechanism");
        try {
            updateDeviceConfiguration();
            return true;
        } catch (ServerNoResponseException ne) {
            Logger.warn("Server is down. stop sending some messages to server (device configuration).");
            throw ne;
        } catch (Exception ex) {
            Logger.debug("Got the following error when retry sending device configuration message to server", ex);
            return false;
        }
    }

    /**
     * The order matters: the updated flag is set only after saveDeviceConfiguration returns. If
     * the API call or the save throws, the flag is left untouched and the exception reaches
     * handleMsg.
     */
    private void updateDeviceConfiguration() throws ServerNoResponseException {
        DeviceConfigurationResponse serverResponse = mDeviceConfigurationClientApiMethod
                .clientSideInvoke(new DeviceConfigurationApi.Input(mUtils.getHashedDeviceId()), persistenceManager.getApiCallContext());
        persistenceManager.saveDeviceConfiguration(serverResponse);
        persistenceManager.setDeviceConfigurationUpdated(true);
    }
}
