/*
 * Runs the retry-message step for SMS phishing: depending on the message it starts an SMS scan
 * through the observer manager, wipes the stored SMS data, or processes a scan payload of new and
 * deleted messages. For each new message it has not seen before, it asks the URL threat-factor API
 * about every link and compares the combined result with the persisted attribute model to decide
 * whether to record an INSERTED or REMOVED attribute. Attributes to report go into a list that is
 * also written as JSON to a pending-reports file, so entries queued before reporting can be picked
 * up on a later run. The list is reported through the parent handler, after which the policy is
 * run on the attributes and the working indicator is updated.
 */
package com.gallarix.core.retry_msg.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gallarix.core.common.persistence.PersistenceManager;
import app.log.Logger;
import com.gallarix.core.common.utils.CommonUtils;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.configuration.VPNSettingsProvider;
import com.gallarix.core.dao.RetryMsgDao;
import com.gallarix.core.dao.SmsMessagesModelDao;
import com.gallarix.core.dao.UrlThreatFactorsModelDao;
import com.gallarix.core.dao.DeviceDetectedAttributeDao;
import com.gallarix.core.dda.DeviceDetectedAttribute;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.sms.AttributeKey;
import com.gallarix.core.sms.DeviceDetectedAttributeWrapper;
import com.gallarix.core.sms.SmsScanPayload;
import com.gallarix.core.sms.SMSObserverManager;
import com.gallarix.core.indicator.WorkingIndicatorManager;
import com.gallarix.core.model.DeviceDetectedAttributeModel;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.model.SMSMessagesModel;
import com.gallarix.core.retry_msg.RetrySendMsgManager;
import com.gallarix.core.retry_msg.type.RetryType;
import com.gallarix.core.server.apis.GetURLThreatFactorsApiMethod;
import com.gallarix.core.shared.model.UrlDetails;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for the retries scan and reporting of SMS phishing.
 */
public class SMSPhishingRetrySendMsgHandler extends DeviceDetectedAttributesRetrySendMsgHandler {

    private static final String TAG = "SMSPhishingRetrySendMsgHandler";

    /**
     * Name under which the JSON array of not-yet-reported attributes is handed to the persistence
     * manager, both for writing and for reading back.
     */
    private static final String DDA_PENDING_REPORTS_FILE_NAME = "dda_pending_report.json";

    private final PersistenceManager mPersistenceManager;

    private final Gson mGson;

    private final GetURLThreatFactorsApiMethod mGetURLThreatFactorsApiMethod;
    private final SmsMessagesModelDao mSmsMessagesModelDao;
    private final WorkingIndicatorManager mWorkingIndicatorManager;

    private final SMSObserverManager mSMSObserverManager;

    public SMSPhishingRetrySendMsgHandler(GetURLThreatFactorsApiMethod getURLThreatFactorsApiMethod,
                                          DeviceDetectedAttributeDao deviceDetectedAttributeDaoProvider,
                                          UrlThreatFactorsModelDao urlThreatFactorsModelDao,
                                          VPNSettingsProvider vpnSettingsProvider,
                                          RetryMsgDao retryMsgDao,
                                          Utils utils,
                                          IPolicyUtils policyUtils,
                                          CommonUtils commonUtils,
                                          RetrySendMsgManager retrySendMsgManager,
                                          SMSObserverManager smsObserverManager,
                                          PersistenceManager persistenceManager,
                                          SmsMessagesModelDao smsMessagesModelDao,
                                          WorkingIndicatorManager workingIndicatorManager,
                                          ThreatsProcessor threatsProcessor) {
        super(urlThreatFactorsModelDao, deviceDetectedAttributeDaoProvider, vpnSettingsProvider, retryMsgDao, utils, policyUtils, commonUtils, retrySendMsgManager, threatsProcessor);
        this.mGetURLThreatFactorsApiMethod = getURLThreatFactorsApiMethod;
        this.mSMSObserverManager = smsObserverManager;
        this.mPersistenceManager = persistenceManager;
        this.mSmsMessagesModelDao = smsMessagesModelDao;
        this.mWorkingIndicatorManager = workingIndicatorManager;
        this.mGson = new GsonBuilder().create();
    }

    /**
     * Serializes the whole list, not just new entries, and passes it to c under the
     * pending-reports name; a write failure is only logged, so callers carry on with their
     * in-memory list.
     */
    private void setDeviceDetectedAttributePendingReports(List<DeviceDetectedAttribute> data) {
        try {
            String json = mGson.toJson(data);
            mPersistenceManager.c(DDA_PENDING_REPORTS_FILE_NAME, json);
        } catch (IOException e) {
            Logger.error("Failed to save " + DDA_PENDING_REPORTS_FILE_NAME, e);
        }
    }

    /**
     * Reads the pending-reports JSON back into a list of attributes; any failure while reading or
     * parsing is logged as a warning and yields an empty list instead of an exception.
     */
    private List<DeviceDetectedAttribute> getDeviceDetectedAttributePendingReports() {
        List<DeviceDetectedAttribute> result = new LinkedList<>();
        try {
            String dataToMarshal = mPersistenceManager.i(DDA_PENDING_REPORTS_FILE_NAME);
            Type type = new TypeToken<List<DeviceDetectedAttribute>>() {
            }.getType();
            return new Gson().fromJson(dataToMarshal, type);
        } catch (Exception ex) {
            Logger.warn(ex.getMessage());
        }
        return result;
    }


    /**
     * Besides the parent's clearing, this calls b on the SMS message DAO, replaces the
     * pending-reports file with an empty JSON array so nothing queued earlier is sent after the
     * clear, and passes true to h and 0 to s on the persistence manager.
     */
    @Override
    protected void clearAttributes() {
        super.clearAttributes();
        mSmsMessagesModelDao.b();
        setDeviceDetectedAttributePendingReports(new ArrayList<DeviceDetectedAttribute>());
        mPersistenceManager.h(true);
        mPersistenceManager.s(0L);
        Logger.debug("SMS phishing data cleared");
    }

    /**
     * The retry type is tested before the request type, so an SMS_SCAN message whose request type
     * is "clear_sms_data" starts a scan rather than a clear.
     */
    @Override
    protected void handleAttributesData(RetryMsg retryMsg) throws UnsupportedEncodingException, NoSuchAlgorithmException, JSONException {
        UrlDetails urlDetails;
        if (RetryType.SMS_SCAN.name().equals(retryMsg.retryType)) {
            // Only the exact string "periodicScan" gives true; a null or any other request type
            // gives false.
            boolean isPeriodic = "periodicScan".equals(retryMsg.requestType);
            mSMSObserverManager.b(isPeriodic);
        } else if ("clear_sms_data".equals(retryMsg.requestType)) {
            Logger.debug("Got request to clear all sms data");
            clearAttributes();
        } else {
            long startProcessingTime = System.currentTimeMillis();
            Logger.debug("starting to handle message");
            String msg = retryMsg.payload;
            // The payload is a JSON SmsScanPayload; a() supplies the new messages handled below
            // and b() the deleted ones handled after them.
            SmsScanPayload messages = sGson.fromJson(msg, SmsScanPayload.class);
            List<DeviceDetectedAttributeWrapper> newMessages = messages.a();
            List<DeviceDetectedAttribute> deviceDetectedAttributePendingReports = new ArrayList<>();

            // Leftovers from an earlier run are reported first; the same list object then stays
            // the accumulator for this run, and isNotEmpty also treats a null result as empty.
            List<DeviceDetectedAttribute> ddaReports = getDeviceDetectedAttributePendingReports();
            if (CollectionUtils.isNotEmpty(ddaReports)) {
                deviceDetectedAttributePendingReports = ddaReports;
                report(deviceDetectedAttributePendingReports);
            }

            // Keys built from the stored SMS records let messages handled on an earlier run be
            // skipped; AttributeKey combines the same three values as the key built for each new
            // message below.
            Set<AttributeKey> handledSmsIds = new HashSet<>();
            List<SMSMessagesModel> savedMessages = mSmsMessagesModelDao.a();
            if (CollectionUtils.isNotEmpty(savedMessages)) {
                for (SMSMessagesModel savedMessage : savedMessages) {
                    AttributeKey newKey = new AttributeKey(savedMessage.getMsgId(), savedMessage.getMsgThreadId(), savedMessage.getMsgDate());
                    handledSmsIds.add(newKey);
                }
            }

            if (CollectionUtils.isNotEmpty(newMessages)) {
                Logger.debug("number of new message: " + newMessages.size());
                for (DeviceDetectedAttributeWrapper newMessage : newMessages) {
                    AttributeKey messageKey = new AttributeKey(newMessage.a(), newMessage.b(), newMessage.d());
                    if (handledSmsIds.contains(messageKey)) {
                        Logger.debug("We already handled this message, ignore it", newMessage);
                        continue;
                    }
                    Set<String> threatFactorsSet = new HashSet<>();
                    List<String> threatenedUrls = new ArrayList<>();
                    List<String> messageUrls = newMessage.g();
                    // A message without URLs is skipped before it is recorded in the SMS DAO, so
                    // it is not added to the handled keys and is checked again on later runs.
                    if (CollectionUtils.isEmpty(messageUrls)) {
                        Logger.warn("the message has no URLs " + newMessage);
                        continue;
                    }

                    for (String url : messageUrls) {
                        Logger.debug("checking tfs for: " + url);
                        JSONObject payload = new JSONObject();
                        payload.put("url", URLEncoder.encode(url, "UTF-8"));
                        urlDetails = getUrlDetails(payload);
                        // A null response leaves the URL out of both the threatened list and the
                        // factor set, the same outcome as a URL with no factors.
                        if (null != urlDetails) {
                            List<String> threatFactors = urlDetails.getThreatFactors();
                            if (CollectionUtils.isNotEmpty(threatFactors)) {
                                Logger.debug(String.format("threatFactors for url: %s contains the following %s items", url, threatFactors));
                                threatenedUrls.add(url);
                                threatFactorsSet.addAll(threatFactors);
                            } else {
                                Logger.debug("there are no threatFactors for url:", url);
                            }
                        }

                    }
                    // Only URLs that returned at least one factor are passed back to the message;
                    // e.g. url1 giving [A,B], url2 giving [B,C] and url3 giving none leaves
                    // [url1,url2] and the factor set {A,B,C}.
                    newMessage.a(threatenedUrls);
                    String messageId = newMessage.a();
                    String threadId = newMessage.b();
                    Logger.debug("Finished scanning TFs for message id: " + messageId + " thread id: " + threadId + " and got: " + threatFactorsSet.toString());
                    // The set removes factors repeated across URLs, so {A,B,C} becomes a
                    // three-item list; with no factors the list stays empty.
                    ArrayList<String> currentThreatFactors = new ArrayList<>();
                    if (!threatFactorsSet.isEmpty()) {
                        currentThreatFactors = new ArrayList<>(threatFactorsSet);
                    }
                    DeviceDetectedAttributeModel persistedAttribute = mDeviceDetectedAttributeModelDao.a(messageId, threadId, "SMS_PHISHING", newMessage.d());

                    // Four cases: no persisted model gives INSERTED; stored factors empty and
                    // current [A] gives INSERTED after b; stored [A] and current empty gives
                    // REMOVED after b; stored [A] and current [B], or both empty, changes nothing.
                    if (persistedAttribute == null) {
                        //no persisted attribute for this message, we have a new detection
                        createAndSaveDDA(deviceDetectedAttributePendingReports, newMessage, currentThreatFactors, messageId, "INSERTED");
                    } else if (CollectionUtils.isEmpty(persistedAttribute.mThreatFactors) && CollectionUtils.isNotEmpty(currentThreatFactors)) {
                        //we didn't have tfs before but now we do, we will report it again
                        Logger.debug("we had no threat factors before but now we do, we will update the current model and report it. msg id: " + messageId);
                        mDeviceDetectedAttributeModelDao.b(persistedAttribute);
                        createAndSaveDDA(deviceDetectedAttributePendingReports, newMessage, currentThreatFactors, messageId, "INSERTED");
                    } else if (CollectionUtils.isNotEmpty(persistedAttribute.mThreatFactors) && CollectionUtils.isEmpty(currentThreatFactors)) {
                        //we had tfs before but now we don't, we will report it as delete
                        Logger.debug("we had threat factors before but now we don't, we will update the current model and report it. msg id: " + messageId);
                        mDeviceDetectedAttributeModelDao.b(persistedAttribute);
                        createAndSaveDDA(deviceDetectedAttributePendingReports, newMessage, currentThreatFactors, messageId, "REMOVED");
                    }
                    // The message is recorded whichever branch ran, so it matches the handled keys
                    // on the next run.
                    SMSMessagesModel msgModel = new SMSMessagesModel(newMessage.a(), newMessage.b(), newMessage.d());
                    mSmsMessagesModelDao.a(msgModel);
                }
            }
            List<DeviceDetectedAttributeWrapper> deletedMessages = messages.b();
            if (CollectionUtils.isNotEmpty(deletedMessages)) {
                for (DeviceDetectedAttributeWrapper deletedMessage : deletedMessages) {
                    String messageId = deletedMessage.a();
                    String threadId = deletedMessage.b();
                    DeviceDetectedAttributeModel persistedModel = mDeviceDetectedAttributeModelDao.a(messageId, threadId, "SMS_PHISHING", deletedMessage.d());
                    // A deleted message with no persisted model is only warned about and skipped.
                    if (persistedModel == null) {
                        //this is weird
                        Logger.warn("This is a problem! an SMS message with links was deleted from the device but we had no record that it was ever exists");
                        continue;
                    }
                    // A model already in state REMOVED is not reported again, so repeated deletion
                    // notices for the same message produce a single removal.
                    if (!"REMOVED".equals(persistedModel.mState)) {
                        Logger.debug(String.format("DDA for SMS id: %s threadId: %s needs to be updated with state REMOVED", messageId, threadId));
                        //use the stored client identifier when there is one, otherwise the message id
                        if (org.apache.commons.lang3.StringUtils.isNotEmpty(persistedModel.mClientIdentifier)) {
                            messageId = persistedModel.mClientIdentifier;
                        }

                        DeviceDetectedAttribute deletedAttribute = new DeviceDetectedAttribute(messageId,
                                persistedModel.mValue,
                                "SMS_PHISHING",
                                "REMOVED",
                                persistedModel.mThreatFactors);
                        // Saving the whole list after the add keeps the pending-reports file in
                        // step with the in-memory queue before the model is updated.
                        deviceDetectedAttributePendingReports.add(deletedAttribute);
                        setDeviceDetectedAttributePendingReports(deviceDetectedAttributePendingReports);
                        // The model takes the state and event timestamp of the new attribute, then
                        // goes through b and a on the attribute DAO, the same order used for the
                        // changed models above.
                        persistedModel.mState = "REMOVED";
                        persistedModel.setEventTimestamp(deletedAttribute.getEventTimestamp());
                        mDeviceDetectedAttributeModelDao.b(persistedModel);
                        Logger.debug("Save attribute model to DB:", persistedModel);
                        mDeviceDetectedAttributeModelDao.a(persistedModel);
                    }
                }
            }

            // Sends everything queued in this run, including any reloaded leftovers, and empties
            // the pending-reports file.
            report(deviceDetectedAttributePendingReports);

            runPolicyOnAttributes();

            // This is a duration, not an end time; e.g. 2500 ms becomes 2 seconds because
            // toSeconds truncates.
            long endProcessingTime = System.currentTimeMillis() - startProcessingTime;
            long endProcessingTimeinSeconds = TimeUnit.MILLISECONDS.toSeconds(endProcessingTime);
            mWorkingIndicatorManager.a(WorkingIndicatorManager.WorkingIndicatorType.SMSPhishing);
            Logger.debug(String.format("handleAttributesData ends after %s seconds, or %s millis", endProcessingTimeinSeconds, endProcessingTime));
        }
    }

    /**
     * The pending file is emptied right after reportAttributes returns, whatever that call
     * achieved.
     */
    private void report(List<DeviceDetectedAttribute> attributesToSend) {
        reportAttributes(attributesToSend);
        setDeviceDetectedAttributePendingReports(new ArrayList<DeviceDetectedAttribute>());
    }

    /**
     * The payload holds only the encoded "url" field and is sent as a JSON string; the result may
     * be null, which the caller checks.
     */
    private UrlDetails getUrlDetails(JSONObject payload) {
        Logger.debug("About to call invokeGetURLThreatFactorsRequest with input:", payload);
        return mGetURLThreatFactorsApiMethod.invokeGetURLThreatFactorsRequest(payload.toString());
    }

    /**
     * Builds the attribute and its persisted model from one wrapper; the attribute is queued only
     * in some cases, while the model is always saved.
     */
    private void createAndSaveDDA(List<DeviceDetectedAttribute> attributesToSend, DeviceDetectedAttributeWrapper message, ArrayList<String> currentThreatFactors, String messageId, String eventState) throws UnsupportedEncodingException, NoSuchAlgorithmException, JSONException {
        DeviceDetectedAttribute deviceDetectedAttribute;
        String messageBody;
        JSONObject payload = new JSONObject();

        messageBody = message.e();
        // The request carries a SHA-256 hash of messageBody as "key"; the text itself goes in as
        // "content" only when u() returns true.
        String messageKey = mCommonUtils.sha256(messageBody);

        payload.put("key", messageKey);
        if (mPersistenceManager.u()) {
            payload.put("content", messageBody);
        }

        payload.put("address", message.c());
        payload.put("threadId", message.b());
        payload.put("msgDate", message.d());
        JSONArray urls = new JSONArray();
        // All links from g() are included, not just the threatened ones passed into the wrapper
        // earlier.
        for (String s : message.g()) {
            urls.put(s);
        }

        payload.put("links", urls);
        String deviceDetectedAttributeValue = URLEncoder.encode(payload.toString(), "UTF-8");
        // The client identifier hashes messageId joined with d(), so the same message id with a
        // different d() value gives a different identifier.
        String clientIdentifier = mCommonUtils.sha256(messageId + message.d());
        deviceDetectedAttribute = new DeviceDetectedAttribute(clientIdentifier,
                deviceDetectedAttributeValue,
                "SMS_PHISHING",
                eventState,
                currentThreatFactors);
        // E.g. an INSERTED event with an empty factor list is not queued but is still saved below
        // with no factors, so a later scan that finds factors goes through the second branch of
        // the caller and is reported then.
        if (CollectionUtils.isNotEmpty(currentThreatFactors) || "REMOVED".equals(eventState)) {
            //only attributes with threat factors or removals are queued for reporting
            attributesToSend.add(deviceDetectedAttribute);
            setDeviceDetectedAttributePendingReports(attributesToSend);
        }
        // Shares the attribute's encoded value, state, factor list and event timestamp, so the
        // stored model matches what was queued.
        DeviceDetectedAttributeModel attributeModel = new DeviceDetectedAttributeModel(
                "SMS_PHISHING",
                messageId,
                deviceDetectedAttributeValue,
                eventState,
                currentThreatFactors,
                deviceDetectedAttribute.getEventTimestamp());
        attributeModel.mMsgAddress = message.c();
        attributeModel.mMsgDate = message.d();
        attributeModel.mMsgType = message.f();
        attributeModel.mMsgThreadId = message.b();
        attributeModel.mMsgURLs = message.g();
        // The threat id hashes "SMS_PHISHING", the message id and the thread id joined together,
        // while the client identifier set on the next line comes from the message id and d().
        attributeModel.mThreatId = mCommonUtils.sha256("SMS_PHISHING" + messageId + attributeModel.mMsgThreadId);
        attributeModel.mClientIdentifier = clientIdentifier;

        Logger.debug("Save attribute model to DB:", attributeModel);
        mDeviceDetectedAttributeModelDao.a(attributeModel);
    }


}
