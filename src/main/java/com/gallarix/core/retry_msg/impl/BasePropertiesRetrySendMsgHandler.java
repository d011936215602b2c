/*
 * Shared base for retry-message handlers that track device properties. It compares a freshly
 * collected property list with the copies stored through DevicePropertyDao, saves what changed,
 * and returns a list of DeviceProperty changes. reportProperties turns such a list into one JSON
 * retry message on the RetryManager. checkPolicy re-evaluates every stored property against policy
 * and hands any threats to ThreatsProcessor. The persistent state lives in the DAO and in
 * PersistenceManager's last-send time and send interval, not in fields of this class; subclasses
 * supply handleMsg and a tag.
 */
package com.gallarix.core.retry_msg.impl;

import com.google.gson.Gson;
import com.gallarix.core.support.UtcTimeUtil;
import app.log.Logger;
import com.gallarix.core.support.persistence.PersistenceManager;
import com.gallarix.core.common.http.HttpRequestMethod;
import com.gallarix.core.common.utils.CommonUtils;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.configuration.VPNSettings;
import com.gallarix.core.dao.DevicePropertyDao;
import com.gallarix.core.device.properties.PropertiesUtils;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.model.DevicePropertyModel;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.model.policy.AttributeItem;
import com.gallarix.core.retry.RetryManager;
import com.gallarix.core.retry.RetryMsgHandler;
import com.gallarix.core.retry.types.RetryMsgCategory;
import com.gallarix.core.indicator.WorkingIndicatorManager;
import com.gallarix.core.server.LocalServerService;
import com.gallarix.core.shared.model.BasicThreatModel;
import com.gallarix.core.shared.model.DeviceProperty;
import com.gallarix.core.shared.model.ResendableDeviceProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BasePropertiesRetrySendMsgHandler implements RetryMsgHandler {


    protected static final String RO_BUILD_VERSION_RELEASE = "ro.build.version.release";
    protected static final String RO_PRODUCT_MANUFACTURER = "ro.product.manufacturer";
    protected static final String RO_PRODUCT_MODEL = "ro.product.model";
    protected static final String FROM_ANDROID_BUILD = "android.os.Build";
    private final CommonUtils commonUtils;
    protected final UtcTimeUtil utcTimeUtil;
    protected final Utils utils;
    protected final PropertiesUtils propertiesUtils;
    private final RetryManager retryManager;
    private final IPolicyUtils policyUtils;
    protected final DevicePropertyDao devicePropertyDao;
    protected final PersistenceManager persistenceManager;
    private final m.a.a<LocalServerService> localServerServiceProvider;
    private final ThreatsProcessor threatsProcessor;
    protected final WorkingIndicatorManager workingIndicatorManager;
    /**
     * Sentinel value stored and reported for a key that has vanished from the current list. A
     * stored value already equal to it stops the key from being marked again on later runs.
     */
    static final String DELETED = "<DELETED>";

    /**
     * Keys exempt from deletion marking; when unchanged, they are resent as
     * ResendableDeviceProperty once the send interval has elapsed.
     */
    static final Set<String> sPropsToValidate = new HashSet<>(Arrays.asList(
            RO_BUILD_VERSION_RELEASE,
            RO_PRODUCT_MANUFACTURER,
            RO_PRODUCT_MODEL
    ));


    /**
     * Only stores collaborators; being package-private, it can be called only by subclasses in
     * this package.
     */
    BasePropertiesRetrySendMsgHandler(Utils utils,
                                      UtcTimeUtil utcTimeUtil,
                                      PropertiesUtils propertiesUtils,
                                      DevicePropertyDao devicePropertyDao,
                                      WorkingIndicatorManager workingIndicatorManager,
                                      CommonUtils commonUtils,
                                      PersistenceManager persistenceManager,
                                      RetryManager retryManager,
                                      IPolicyUtils policyUtils,
                                      ThreatsProcessor threatsProcessor,
                                      m.a.a<LocalServerService> localServerServiceProvider) {
        this.utils = utils;
        this.utcTimeUtil = utcTimeUtil;
        this.propertiesUtils = propertiesUtils;
        this.devicePropertyDao = devicePropertyDao;
        this.workingIndicatorManager = workingIndicatorManager;
        this.commonUtils = commonUtils;
        this.persistenceManager = persistenceManager;
        this.retryManager = retryManager;
        this.policyUtils = policyUtils;
        this.threatsProcessor = threatsProcessor;
        this.localServerServiceProvider = localServerServiceProvider;
    }

    @Override
    public abstract boolean handleMsg(RetryMsg retryMsgModel);

    /**
     * The label is used three ways in reportProperties: in the debug log, as the tag added to
     * RetryManager, and as the suffix of the REPORTING_ event name.
     */
    public abstract String getTag();

    /**
     * Copies the stored lastSigTime onto each reported property whose value is non-null and equals
     * the stored value for its key, mutating the passed objects. A changed, new or null-valued
     * property keeps whatever lastSigTime it already had. If props repeats a key, only the last
     * occurrence is updated.
     */
    private void updateSignatureTime(List<DeviceProperty> props) {
        Map<String, DevicePropertyModel> propertyModelList = new HashMap<>();
        for (DevicePropertyModel devicePropertyModel : devicePropertyDao.getAll()) {
            propertyModelList.put(devicePropertyModel.key, devicePropertyModel);
        }
        Map<String, DeviceProperty> propDict = new HashMap<>();
        for (DeviceProperty prop : props) {
            propDict.put(prop.getKey(), prop);
        }
        for (String key : propDict.keySet()) {
            if (propertyModelList.containsKey(key) && propDict.get(key).getValue() != null) {
                if (propDict.get(key).getValue().equals(propertyModelList.get(key).value)) {
                    DevicePropertyModel propertyModel = propertyModelList.get(key);
                    DeviceProperty property = propDict.get(key);
                    property.setLastSigTime(propertyModel.getLastSigTime());
                }
            }
        }
    }

    /**
     * Re-checks every stored property, not just the latest changes. The property's threatId (the
     * hash of key plus value) selects a policy AttributeItem, and properties without one are
     * skipped. Non-null threats are collected and passed to processThreats in a single call, which
     * happens even when the list is empty.
     */
    void checkPolicy() {
        ArrayList<BasicThreatModel> threats = new ArrayList<BasicThreatModel>();

        List<DevicePropertyModel> propertiesList = devicePropertyDao.getAll();

        Logger.info("checking properties policy. Count:", propertiesList.size());

        for (DevicePropertyModel property : propertiesList) {
            AttributeItem attributeItem = propertiesUtils.getAttributeItem(property.threatId);
            if (attributeItem != null) {
                BasicThreatModel foundThreat = policyUtils.checkAttributeThreat(attributeItem,
                        property.value, property.extra, false);
                if (foundThreat != null) {
                    threats.add(foundThreat);
                    Logger.info("threatFound:", foundThreat);
                }
            }
        }

        threatsProcessor.processThreats(threats, false);
    }

    /**
     * Returns the properties to report and, as a side effect, saves changed models through the
     * DAO; models taken from prevList are edited in place. Example with resend true: prev {A=1,
     * B=2, ro.product.model=X} and curr {A=1, C=3, ro.product.model=X} yield C as new, a
     * ResendableDeviceProperty for ro.product.model, and B as <DELETED>. A is dropped as
     * unchanged. Output order follows HashMap iteration, not input order.
     */
    List<DeviceProperty> findAddedRemovedProperties(List<DeviceProperty> currList, List<DevicePropertyModel> prevList) {

        List<DevicePropertyModel> insertOrUpdateProperties = new ArrayList<>();
        List<DeviceProperty> addedRemovedList = new ArrayList<>();

        boolean resend = false;

        // A resend is due once the time since the last send reaches the configured interval. For
        // example, last send 1000 ms, now 5000 ms and interval 3000 ms give 4000 >= 3000.
        long currentInterval = System.currentTimeMillis() - persistenceManager.getLastSendTime();

        if ((currentInterval) >= persistenceManager.getSendInterval()) {
            resend = true;
        }

        Logger.debug(String.format("send resendable props: %s current interval: %s", resend, currentInterval));

        // The map is keyed by property key, so when currList repeats a key the last entry wins.
        Map<String, DeviceProperty> currMap = new HashMap<>();
        for (DeviceProperty prop : currList) {
            currMap.put(prop.getKey(), prop);
        }

        Map<String, DevicePropertyModel> prevMap = new HashMap<>();

        // A null prevList is treated as empty, so every current property is reported as new.
        if (prevList != null) {
            for (DevicePropertyModel prop : prevList) {
                prevMap.put(prop.key, prop);
            }
        }

        for (String key : currMap.keySet()) {

            // Errors are caught per key, so one bad property is logged and skipped without
            // aborting the rest of the comparison.
            try {

                DeviceProperty currProp = currMap.get(key);
                // StringUtils.equals treats two nulls as equal and null versus non-null as a
                // change.
                if (prevMap.containsKey(key)) {
                    // report only changes
                    if (!org.apache.commons.lang3.StringUtils.equals(prevMap.get(key).value, currProp.getValue())) {
                        // change - update the value
                        DevicePropertyModel insertDevicePropertyModel = prevMap.get(key);
                        insertDevicePropertyModel.value = currProp.getValue();
                        // threatId is recomputed from key plus the new value, keeping it in step
                        // with the lookup checkPolicy performs.
                        insertDevicePropertyModel.threatId = commonUtils.sha256(insertDevicePropertyModel.key + insertDevicePropertyModel.value);
                        insertDevicePropertyModel.extra = currProp.getExtra();
                        insertDevicePropertyModel.setEventTimestamp(currProp.getEventTimestamp());
                        insertOrUpdateProperties.add(insertDevicePropertyModel);
                        addedRemovedList.add(currProp);
                        Logger.debug("prop update: " + currProp.toString());
                    } else {
                        // no change - check if a resendable property need to be resend.
                        if (resend && sPropsToValidate.contains(key)) {
                            // resend resendable props
                            ResendableDeviceProperty res = new ResendableDeviceProperty(currProp);
                            addedRemovedList.add(res);
                            Logger.info("prop resending:", res);
                        }
                    }
                } else {
                    // add
                    DevicePropertyModel insertDevicePropertyModel =
                            new DevicePropertyModel(key, currProp.getValue(), currProp.getExtra(), commonUtils.sha256(key + currProp.getValue()), currProp.getEventTimestamp());
                    // A new key gets a fresh model whose threatId is hashed from key plus value.
                    insertOrUpdateProperties.add(insertDevicePropertyModel);
                    addedRemovedList.add(currProp);
                    Logger.info("prop new:", currProp);
                }
            } catch (Exception e) {
                Logger.info("Got the following error when calculating added properties. for key: " + key, e);
            }
        }

        for (String key : prevMap.keySet()) {

            try {
                // Other keys absent from the current list are marked only once, since the DELETED
                // check below skips keys already marked.
                if (!sPropsToValidate.contains(key) && !currMap.containsKey(key)) {
                    if (!org.apache.commons.lang3.StringUtils.equals(prevMap.get(key).value, DELETED)) {
                        // marked for removal
                        Logger.info("marking as deleted:", key);
                        DevicePropertyModel insertDevicePropertyModel = prevMap.get(key);
                        insertDevicePropertyModel.value = DELETED;
                        insertDevicePropertyModel.threatId = commonUtils.sha256(insertDevicePropertyModel.key + insertDevicePropertyModel.value);
                        insertOrUpdateProperties.add(insertDevicePropertyModel);
                        // The reported entry is a new DeviceProperty built from the key and the
                        // sentinel, not the stored model.
                        addedRemovedList.add(new DeviceProperty(key, DELETED, null));
                    }
                }
            } catch (Exception e) {
                Logger.info("Got the following error when calculating deleted properties. for key: " + key, e);
            }
        }

        // Skips the DAO call when nothing changed.
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(insertOrUpdateProperties)) {
            devicePropertyDao.saveAll(insertOrUpdateProperties);
        }

        return addedRemovedList;
    }

    /**
     * Does nothing when Utils.isSDKLibrary() is true. Otherwise the whole list is serialized with
     * Gson and queued as one POST retry message to URL_INSERT_PROPERTIES with a JSON content-type
     * header. The tag is then registered, and an event carrying the count is logged.
     */
    void reportProperties(List<DeviceProperty> allProps) {
        if (Utils.isSDKLibrary()) {
            return;
        }

        // This must run before serialization so the copied lastSigTime values end up in the JSON.
        updateSignatureTime(allProps);
        int count = allProps.size();
        Logger.debug(String.format(
                "sending properties. count: [%s] from: %s", count, getTag()));
        String report = new Gson().toJson(allProps);

        RetryMsg msg = new RetryMsg(VPNSettings.URL_INSERT_PROPERTIES, RetryMsgCategory.GENERAL.name(), HttpRequestMethod.HttpMethodType.Post.name(), report, "Content-Type:application/json", 1, utcTimeUtil.getUtcTime(3));
        retryManager.addMsg(msg);
        retryManager.addTag(getTag());

        localServerServiceProvider.get().logEvent("REPORTING_" + getTag(), "count: " + count);
    }
}
