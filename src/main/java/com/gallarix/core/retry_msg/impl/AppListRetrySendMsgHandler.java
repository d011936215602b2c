package com.gallarix.core.retry_msg.impl;

import com.gallarix.core.app_manager.AndroidAppsWrapper;
import com.gallarix.core.app_manager.AppInfo;
import com.gallarix.core.app_manager.AppListStore;
import app.log.Logger;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.exceptions.ServerDownException;
import com.gallarix.core.exceptions.ServerNoResponseException;
import com.gallarix.core.json.GsonUtils;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.retry_msg.RetryMsgHandler;
import com.gallarix.core.server.apis.AppListClientApiMethod;
import com.gallarix.core.shared.apis.AppListApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is used to send an app list to the backend
 */
public class AppListRetrySendMsgHandler implements RetryMsgHandler {
    private static final String TAG = "AppListRetrySendMsgHandler";

    protected final Utils mUtils;
    protected final AppListStore mAppList;
    protected final AppListClientApiMethod mAppListClientApiMethod;
    protected final PersistenceManager mPersistenceManager;

    private final GsonUtils mGsonUtils;

    public AppListRetrySendMsgHandler(
                                      Utils utils,
                                      AppListStore appList,
                                      AppListClientApiMethod appListClientApiMethod,
                                      PersistenceManager persistenceManager,
                                      GsonUtils gsonUtils) {
        mUtils = utils;
        mAppList = appList;
        mAppListClientApiMethod = appListClientApiMethod;
        mPersistenceManager = persistenceManager;
        mGsonUtils = gsonUtils;
    }

    /**
     * Returns true on success and for payloads that can never be sent (empty or unparsable).
     * Returns false for other failures. Server-down and no-response exceptions are rethrown so the
     * caller can stop sending.
     */
    @Override
    public boolean handleMsg(RetryMsg retryMsg)
            throws ServerDownException, ServerNoResponseException {
        Logger.debug("Start handling app list message from retry mechanism");

        String payload = retryMsg.payload;
        try {
            // An unusable payload returns true, because sending it again would fail the same way.
            if (StringUtils.isEmpty(payload)) {
                Logger.error("Got app list message in retry mechanism with empty app list");
                return true;
            }

            AndroidAppsWrapper fileAppsWrapper;
            try {
                Logger.debug("Converting AndroidAppsWrapper");
                fileAppsWrapper = mGsonUtils.toAppsWrapper(payload);
            } catch (Exception e) {
                Logger.debug("Failed to convert AndroidAppsWrapper", e);
                return true;
            }

            // Signature times from the local store replace those stored in the payload before the
            // list is uploaded.
            List<AppInfo> fileAppList = fileAppsWrapper.getAppList();
            updateSignatureTime(fileAppList);

            uploadList(fileAppList);
        } catch (Exception e) {
            if (e instanceof ServerDownException) {
                Logger.warn("Server is down. stop sending some messages to server.");
                throw (ServerDownException) e;
            } else if (e instanceof ServerNoResponseException) {
                Logger.warn("Server is down. stop sending some messages to server.");
                throw (ServerNoResponseException) e;
            } else {
                Logger.debug("Got the following error when retry sending app list message to server",
                        e);
                return false;
            }
        }

        return true;
    }

    /**
     * Copies lastSigTime from the stored app list onto payload entries with the same app ID.
     * Payload apps missing from the store keep their own time. With duplicate IDs in the payload
     * only the last entry is updated, since the map keeps the last put.
     */
    private void updateSignatureTime(List<AppInfo> fileAppList) {
        List<AppInfo> dbAppList = mAppList.getAppList();
        Map<String, AppInfo> dbAppMap = new HashMap<>();
        for (AppInfo dbAppInfo : dbAppList) {
            dbAppMap.put(dbAppInfo.getAppID(), dbAppInfo);
        }

        Map<String, AppInfo> fileAppMap = new HashMap<>();
        for (AppInfo fileAppInfo : fileAppList) {
            fileAppMap.put(fileAppInfo.getAppID(), fileAppInfo);
        }

        for (String appID : fileAppMap.keySet()) {
            if (dbAppMap.containsKey(appID)) {
                AppInfo dbAppInfo = dbAppMap.get(appID);
                AppInfo fileAppInfo = fileAppMap.get(appID);
                fileAppInfo.setLastSigTime(dbAppInfo.getLastSigTime());
            }
        }
    }


    /**
     * Protected so subclasses can change how the list is sent.
     */
    protected void uploadList(List<AppInfo> appList) throws IOException {
        Logger.debug("Trying to send app list");
        sendAppList(appList);
    }

    private AppListApi.Output sendAppList(List<AppInfo> appList) throws IOException {
        AppListApi.Input input = new AppListApi.Input(mUtils.getHashedDeviceId(), AppInfo.toApiList(appList));
        AppListApi.Output output =
                mAppListClientApiMethod.clientSideInvoke(input,
                        mPersistenceManager.getServerUrl());

        // The store is updated only after clientSideInvoke returns without throwing, so a failed
        // send leaves it unchanged.
        List<AppInfo> dbAppList = mAppList.getAppList();
        mAppList.updateAppList(appList, org.apache.commons.collections4.CollectionUtils.emptyIfNull(dbAppList));

        return output;
    }
}
