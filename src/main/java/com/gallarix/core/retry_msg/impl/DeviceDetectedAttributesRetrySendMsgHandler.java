/*
 * Retry-queue handler that routes a RetryMsg by its request type. It can clear all stored device
 * attributes and URL threat factors, re-run the threat policy over inserted attributes when the
 * message has no payload, or pass the message to the protected handleAttributesData hook. The
 * clearing path and the policy path both end by handing a threat list to ThreatsProcessor, with
 * null as the second argument. handleMsg turns success into true and most failures into false, but
 * lets server-down and no-response exceptions propagate.
 */
package com.gallarix.core.retry_msg.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gallarix.core.common.json.DateTypeAdapter;
import app.log.Logger;
import com.gallarix.core.common.utils.CommonUtils;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.configuration.VPNSettingsProvider;
import com.gallarix.core.dao.RetryMsgDao;
import com.gallarix.core.dao.UrlThreatFactorsModelDao;
import com.gallarix.core.dao.DeviceDetectedAttributeDao;
import com.gallarix.core.dda.DeviceDetectedAttribute;
import com.gallarix.core.exceptions.ServerDownException;
import com.gallarix.core.exceptions.ServerNoResponseException;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.model.DeviceDetectedAttributeModel;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.retry_msg.RetrySendMsgHandler;
import com.gallarix.core.retry_msg.RetrySendMsgManager;
import com.gallarix.core.shared.model.BasicThreatModel;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * {@link com.gallarix.core.retry_msg.RetrySendMsgHandler} implementation for properties list messages.<br/>
 * 
 */
public class DeviceDetectedAttributesRetrySendMsgHandler implements RetrySendMsgHandler {

	private static final String TAG = DeviceDetectedAttributesRetrySendMsgHandler.class.getSimpleName();

    /**
     * Shared by all instances, and Date fields are read and written through DateTypeAdapter.
     */
    protected static Gson sGson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();

    /**
     * Compared with RetryMsg.requestType in processAttributes, with the constant as the receiver,
     * so a null request type simply fails to match.
     */
    public static final String CLEAR_SMS_DATA = "clear_sms_data";
    public static final String CLEAR_ALL_DATA = "clear_all_data";
    public static final String PERIODIC_SCAN = "periodicScan";

    protected final UrlThreatFactorsModelDao mUrlThreatFactorsModelDao;
    protected final DeviceDetectedAttributeDao mDeviceDetectedAttributeModelDao;
    protected final VPNSettingsProvider mSettingProvider;
    protected final RetryMsgDao mRetryMsgDao;
	protected final Utils mUtils;
	private final IPolicyUtils mPolicyUtils;
    protected final CommonUtils mCommonUtils;
    protected final RetrySendMsgManager mRetrySendMsgManager;
    private final ThreatsProcessor mThreatsProcessor;

    public DeviceDetectedAttributesRetrySendMsgHandler(UrlThreatFactorsModelDao mUrlThreatFactorsModelDao, DeviceDetectedAttributeDao deviceDetectedAttributeDao,
            VPNSettingsProvider settingsProvider, RetryMsgDao retryMsgDao, Utils utils, IPolicyUtils policyUtils,
                                                       CommonUtils commonUtils, final RetrySendMsgManager retrySendMsgManager, ThreatsProcessor threatsProcessor){
        mDeviceDetectedAttributeModelDao = deviceDetectedAttributeDao;
        mSettingProvider = settingsProvider;
        mRetryMsgDao = retryMsgDao;
        mUtils = utils;
        mPolicyUtils = policyUtils;
        mCommonUtils = commonUtils;
        mRetrySendMsgManager = retrySendMsgManager;
        this.mUrlThreatFactorsModelDao = mUrlThreatFactorsModelDao;
        mThreatsProcessor = threatsProcessor;
    }

    @Override
    public boolean handleMsg(RetryMsg msg) {

        // A normal return counts as handled, including the null-message case. The two server
        // exceptions are logged and rethrown so the caller sees the outage, while any other
        // exception is logged and reported as false.
        try {
            processAttributes(msg);
            return true;
        }catch (ServerDownException | ServerNoResponseException e) {
            Logger.warn("Server is down. stop sending messages to server.  We will try later", e);
            throw e;
        }catch (Exception e) {
            Logger.error("Got the following error when retry sending properties list message to server", e);
            return false;
        }
    }

    private void processAttributes(RetryMsg msg) throws UnsupportedEncodingException, NoSuchAlgorithmException, JSONException{

        Logger.trace(new Object[]{"processAttributes"});

        // A null message returns without doing any work, so handleMsg still reports it as handled
        // (true).
        if (msg == null) {
            Logger.info("Got null retry message. exiting");
            return;
        }

        // Request type is checked before payload, so a clear_all_data message clears even when it
        // has a payload. A clear_sms_data message goes to handleAttributesData even with a null
        // payload, and never reaches the policy run.
        if (CLEAR_ALL_DATA.equals(msg.requestType)){
            clearAttributes();
        }else if (CLEAR_SMS_DATA.equals(msg.requestType)) {
            handleAttributesData(msg);
        }else if (msg.payload == null) {
            Logger.debug("Got empty retry message. calling runPolicyOnAttributes");
            runPolicyOnAttributes();
        } else {
            handleAttributesData(msg);
        }
    }

    protected void clearAttributes(){

        List<DeviceDetectedAttribute> removeActionAttributesPayload = new ArrayList<>();
        // Rows are read before the deleteAll calls below, so this list holds the attributes as
        // they were before clearing.
        List<DeviceDetectedAttributeModel> removeActionModels = mDeviceDetectedAttributeModelDao.findByState("REMOVED");
        // Only a non-empty REMOVED list is reported. Both tables are deleted either way.
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(removeActionModels)) {

            for (DeviceDetectedAttributeModel model : removeActionModels){
                // Models without threat factors are left out. For example, with 3 REMOVED models
                // of which 1 has factors, the payload holds 1 entry. If none has factors,
                // reportAttributes still receives an empty list.
                if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(model.mThreatFactors)){
                    removeActionAttributesPayload.add(new DeviceDetectedAttribute(model.mAttributeId, model.mValue,
                            model.mType, "REMOVED", model.mThreatFactors));
                }
            }

            reportAttributes(removeActionAttributesPayload);
        }
        // An exception thrown by reportAttributes stops the method before these deletes, leaving
        // both tables as they were.
        mDeviceDetectedAttributeModelDao.deleteAll();
        mUrlThreatFactorsModelDao.deleteAll();

        // Threat processing always runs with an empty list.
        ArrayList<BasicThreatModel> detectedThreats = new ArrayList<>();
        mThreatsProcessor.processThreats(detectedThreats, null);
    }

    protected void runPolicyOnAttributes(){
        ArrayList<BasicThreatModel> detectedThreats = new ArrayList<>();

        // Selected by action INSERTED, whereas clearAttributes selects by state REMOVED.
        List<DeviceDetectedAttributeModel> insertedModels = mDeviceDetectedAttributeModelDao.findByAction("INSERTED");
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(insertedModels)) {
            for (DeviceDetectedAttributeModel model : insertedModels) {
                // Only models that have threat factors are checked, and a null result means no
                // threat. For example, if 2 models are inserted, one has no factors and the other
                // yields a threat, the list ends with 1 entry.
                if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(model.mThreatFactors)) {
                    BasicThreatModel threatModel = mPolicyUtils.checkThreatFactorsForDeviceDetectedAttribute(model);
                    if (threatModel != null) {
                        detectedThreats.add(threatModel);
                    }
                }
            }
        }

        // Called even when no threat was found, so the processor always receives the current list,
        // which may be empty.
        mThreatsProcessor.processThreats(detectedThreats, null);
    }

    protected void reportAttributes(List<DeviceDetectedAttribute> payload){
    }

    protected void handleAttributesData(RetryMsg msg) throws UnsupportedEncodingException, NoSuchAlgorithmException, JSONException {
    }
}
