/*
 * Collects Android device properties, works out which ones changed since the last stored snapshot,
 * queues those changes for upload through the retry manager, and checks the stored snapshot
 * against policy to raise threats. handleMsg is the entry point. processProperties either diffs a
 * JSON property list carried in the message or gathers live values from getprop, system settings
 * and several detectors. findAddedRemovedProperties then writes the new snapshot to the
 * DevicePropertyDao and returns only the differences, which reportProperties serializes into a new
 * RetryMsg. checkPolicy reads every stored row back and matches its threatId against policy
 * attributes, and many checks also record their raw result in PersistenceManager.
 */
package com.gallarix.core.retry_msg.impl;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.vpn.utils.VpnUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallarix.core.common.featureflags.FeatureFlagHandler;
import com.gallarix.core.common.consts.PropertiesConsts;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.http.HttpConstants;
import app.log.Logger;
import com.gallarix.core.common.utils.BatteryUtils;
import com.gallarix.core.common.utils.CommonUtils;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.IUtils;
import com.gallarix.core.common.utils.PropertiesUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.configuration.VPNSettingsProvider;
import com.gallarix.core.dao.RetryMsgDao;
import com.gallarix.core.dao.DevicePropertyDao;
import com.gallarix.core.detection.HeartbleedDetector;
import com.gallarix.core.detection.adb.AdbPortDetector;
import com.gallarix.core.exceptions.ServerNoResponseException;
import com.gallarix.core.json.GsonUtils;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.work.WorkingManager;
import com.gallarix.core.model.DevicePropertyModel;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.model.gp.GooglePlayServicesStatus;
import com.gallarix.core.model.policy.AttributeItem;
import com.gallarix.core.retry_msg.RetryManager;
import com.gallarix.core.retry_msg.RetryMsgHandler;
import com.gallarix.core.retry_msg.strategy.RetryStrategy;
import com.gallarix.core.shared.model.BasicThreatModel;
import com.gallarix.core.shared.model.DeviceProperty;
import com.gallarix.core.shared.model.ResendableDeviceProperty;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertiesRetrySendMsgHandler implements RetryMsgHandler {

    private static final String TAG = "PropertiesRetrySendMsgHandler";
    /**
     * Evaluated once at class load. It gates the notification, accessibility, VPN, SSL-inspection
     * and battery checks in updateUniqueProperties.
     */
    private static final boolean IS_SBM = !Utils.isSDKLibrary();
    /**
     * Holds "ROOTED" plus every RootDetectionProperties name. In regular collection mode it is
     * passed to getAllExcept as the exclusion list when loading the stored baseline.
     */
    private static final List<String> sRootKeys;
    private final GsonUtils mGsonUtils;
    private final HeartbleedDetector mHeartbleedDetector;
    private final FeatureFlagHandler mFeatureFlagHandler;
    private final AdbPortDetector mAdbPortDetector;

    /**
     * Used for the content resolver, the keyguard system service and the package name in the
     * settings-based checks.
     */
    Context context;

    protected static final String PROP_SECURITY_PATCH = "ro.build.version.security_patch";
    protected static final String SECURITY_PATCH_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Parses the security patch property in the yyyy-MM-dd layout. Joda formatters are immutable,
     * so one static instance can be shared.
     */
    protected static org.joda.time.format.DateTimeFormatter sDateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern(SECURITY_PATCH_DATE_FORMAT);

    protected static final String RO_PRODUCT_MODEL = "ro.product.model";
    protected static final String RO_PRODUCT_MANUFACTURER = "ro.product.manufacturer";
    protected static final String RO_BUILD_VERSION_RELEASE = "ro.build.version.release";

    /**
     * Stored as the extra of a property whose value came from a Build field because getprop did
     * not list it.
     */
    protected static final String FROM_ANDROID_BUILD = "android.os.Build";

    /**
     * These three keys are reported as ResendableDeviceProperty, filled in from Build when getprop
     * lacks them, never marked deleted, and resent while unchanged once the resendable interval
     * has passed.
     */
    protected static final Set<String> sPropsToValidate;

    /**
     * Marker value written both to the stored row and to the reported entry when a previously
     * known key no longer appears in the collected list.
     */
    protected static final String DELETED = "<DELETED>";

    /**
     * Settings values are compared with this string, so a null or any other setting value counts
     * as disabled.
     */
    public static final String ENABLED_VALUE = "1";

    /**
     * Keys whose current values are read back from the DAO by getNotifiedProp and appended to
     * every live collection: each SpecialProperties name plus VpnServiceSuspendedAndroid.
     */
    static final List<String> sPropsDefaults;

    RetryManager mRetryManager;
    DevicePropertyDao mDevicePropertyDao;
    IUtils mUtils;
    DevicePolicyManager mPolicyManager;
    WorkingManager mWorkingManager;
    VPNSettingsProvider mSettingsProvider;
    RetryMsgDao mRetryMsgDao;
    ThreatsProcessor mThreatsProcessor;
    CommonUtils mCommonUtils;
    PropertiesUtils mPropertiesUtils;
    IPolicyUtils mPolicyUtils;
    BatteryUtils batteryUtils;

    protected final PersistenceManager persistenceManager;
    /**
     * Parses getprop output lines of the form "[key]: [value]". Both groups are lazy, so a line
     * such as "[ro.product.model]: [X1]" gives group 1 "ro.product.model" and group 2 "X1".
     */
    private static Pattern pattern = Pattern.compile("\\[(.*?)\\].*:.*\\[(.*?)\\]");
    private final VpnUtils mVpnUtils;

    static {
        // The static block runs once at class load, so the key sets are fixed for the process
        // lifetime and shared by all instances.
        String[] properties = {RO_BUILD_VERSION_RELEASE, RO_PRODUCT_MANUFACTURER, RO_PRODUCT_MODEL};
        sPropsToValidate = new HashSet<String>(Arrays.asList(properties));

        sPropsDefaults = new ArrayList<>();
        for (PropertiesConsts.SpecialProperties SpecialProperty : PropertiesConsts.SpecialProperties.values()) {
            sPropsDefaults.add(SpecialProperty.name());
        }
        sPropsDefaults.add(PropertiesConsts.Properties.VpnServiceSuspendedAndroid.name());

        sRootKeys = new ArrayList<>();

        sRootKeys.add("ROOTED");

        for (PropertiesConsts.RootDetectionProperties rootDetectionProperty : PropertiesConsts.RootDetectionProperties.values()) {
            sRootKeys.add(rootDetectionProperty.name());
        }
    }

    /**
     * Only stores the injected collaborators and does no work, so the instance is ready for
     * handleMsg right after construction.
     */
    @SuppressWarnings({"checkstyle:parametername", "checkstyle:ParameterNumber"})
    public PropertiesRetrySendMsgHandler(RetryManager mRetryManager,
                                         DevicePropertyDao mDevicePropertyDao,
                                         IUtils mUtils,
                                         HeartbleedDetector mHeartbleedDetector,
                                         DevicePolicyManager policyManager,
                                         WorkingManager workingManager,
                                         VPNSettingsProvider mSettingsProvider,
                                         RetryMsgDao mRetryMsgDao,
                                         ThreatsProcessor mThreatsProcessor,
                                         Context context,
                                         CommonUtils mCommonUtils,
                                         PersistenceManager persistenceManager,
                                         PropertiesUtils mPropertiesUtils,
                                         IPolicyUtils mPolicyUtils,
                                         GsonUtils mGsonUtils, FeatureFlagHandler mFeatureFlagHandler, VpnUtils vpnUtils,
                                         AdbPortDetector adbPortDetector,BatteryUtils batteryUtils) {
        this.mRetryManager = mRetryManager;
        this.mDevicePropertyDao = mDevicePropertyDao;
        this.mUtils = mUtils;
        this.mHeartbleedDetector = mHeartbleedDetector;
        this.mPolicyManager = policyManager;
        this.mWorkingManager = workingManager;
        this.mSettingsProvider = mSettingsProvider;
        this.mRetryMsgDao = mRetryMsgDao;
        this.mThreatsProcessor = mThreatsProcessor;
        this.context = context;
        this.mCommonUtils = mCommonUtils;
        this.persistenceManager = persistenceManager;
        this.mPropertiesUtils = mPropertiesUtils;
        this.mPolicyUtils = mPolicyUtils;
        this.mGsonUtils = mGsonUtils;
        this.mFeatureFlagHandler = mFeatureFlagHandler;
        this.mVpnUtils = vpnUtils;
        this.mAdbPortDetector = adbPortDetector;
        this.batteryUtils = batteryUtils;
    }

    /**
     * Handles the retry sending of the properties message.
     *
     * @param retryMsg the message to process
     * @throws ServerNoResponseException when the server does not respond
     */
    @Override
    public boolean handleMsg(RetryMsg retryMsg) throws ServerNoResponseException {
        // Returns true only if processProperties completes. A ServerNoResponseException is logged
        // and rethrown so the caller sees it. Any other exception is logged at debug level and
        // turns into a false return.
        Logger.debug(new Object[]{"handleMsg start"});
        boolean handled = false;
        try {
            processProperties(retryMsg);
            handled = true;
        } catch (ServerNoResponseException e) {
            Logger.warn("Server is down. stop sending some messages to server. Will send again in about 2 hours");
            throw e;
        } catch (Exception e) {
            Logger.debug("Got the following error when retry sending properties list message to server", e);
        }

        return handled;
    }

    /**
     * Picks the input source from the message. With no payload, properties are collected live and
     * requestType selects the mode. With a payload, the JSON list is diffed against stored rows.
     * Either way, changes are reported and policy is checked inside a Behaviour work window.
     */
    private void processProperties(RetryMsg retryMsg) {
        Logger.debug("processing properties - start");

        long startTime = System.currentTimeMillis();
        boolean force = false;

        // startWork is paired with the finishWork in the finally block below, so the Behaviour
        // state is always closed, even when collection or reporting throws.
        mWorkingManager.startWork(WorkingManager.WorkState.Behaviour, "Analyzing device properties");
        try {

        List<DeviceProperty> deviceProperties;
        if (retryMsg.payload == null || retryMsg.payload.isEmpty()) {
            // requestType is parsed as the obtainType for getNewDeviceProperties: 1 sends
            // everything, 2 sends only resendable entries, and anything else diffs against
            // storage. A value that does not parse leaves 0, the regular mode.
            int forceType = 0;
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(retryMsg.requestType)) {
                try {
                    forceType = Integer.parseInt(retryMsg.requestType);
                    // A requestType of 3 sets force, which only affects the Network finishWork
                    // below. Collection itself runs in the regular diff mode, so "3" ends up the
                    // same as "0".
                    force = forceType == 3;
                    // force mode collects in the regular mode
                    if (force) {
                        forceType = 0;
                    }
                } catch (Exception e) {
                    Logger.error("Error parsing force type, scanning in regular mode", e);
                }
            }
            deviceProperties = getNewDeviceProperties(forceType);
        } else {
            // For payload messages, requestType only sets the force flag. The payload list is
            // always diffed, never sent whole.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(retryMsg.requestType)) {
                try {
                    int force_int = Integer.parseInt(retryMsg.requestType);
                    force = force_int == 3;
                } catch (Exception e) {
                    Logger.error("Error parsing requestType", e);
                }
            }
            deviceProperties = getNewDeviceProperties(retryMsg.payload);
        }

        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(deviceProperties)) {
            reportProperties(deviceProperties, TAG);
            // This runs even when reportProperties returned early as an SDK library, because it
            // only depends on the diff being non-empty.
            persistenceManager.setPropertiesSentTime(System.currentTimeMillis());
            Logger.debug("new properties found");
        } else {
            Logger.debug(new Object[]{"No new device properties added [G]"});
        }


        // Runs after the diff has been written to the DAO, so the policy check sees the newly
        // stored values and threatIds.
        checkPolicy();
        } finally {
            mWorkingManager.finishWork(WorkingManager.WorkState.Behaviour);
        }

        // This is outside the finally block, so the Network state is closed only when processing
        // returned normally and the request was forced.
        if (force) {
            mWorkingManager.finishWork(WorkingManager.WorkState.Network);
        }

        Logger.debug("processing properties - end");
        Logger.debug(new Object[]{String.format("processing properties - end, time: %s", (System.currentTimeMillis() - startTime))});

    }

    /**
     * Does nothing in the SDK library build, so the diff is still written to storage there but
     * never queued. Otherwise it builds a POST RetryMsg to the properties URL for the hashed
     * device id, with the JSON list as the body, and asks the retry manager to send it.
     */
    void reportProperties(List<DeviceProperty> list, String from) {
        if (Utils.isSDKLibrary()) {
            return;
        }

        // The stored rows have already been updated by findAddedRemovedProperties at this point,
        // so this compares against the snapshot just written.
        updateSignatureTime(list);

        Logger.debug(String.format("sending properties. count: [%s] from: %s", list.size(), from));

        String msgPayload = new Gson().toJson(list);
        // The last argument is the current UTC time plus three days, in milliseconds. The URL is
        // resolved now from the current settings and device id hash.
        RetryMsg retryMsg = new RetryMsg(mSettingsProvider.getSettings().getPropertiesUrl(mUtils.getHashedDeviceId()), RetryStrategy.GENERAL
                .name(), HttpConstants.HttpMethod.Post
                .name(), msgPayload, "Content-Type:application/json", 1,
                new org.joda.time.DateTime(org.joda.time.DateTimeZone.UTC).plusDays(3).getMillis());

        // The message is queued first and then a send is triggered, so if the send fails the
        // message remains queued under the GENERAL retry strategy.
        mRetryManager.addMsg(retryMsg);

        mRetryManager.triggerSend(from);
    }

    /**
     * Checks every stored row, not just the latest diff: the row's threatId finds a policy
     * attribute, and that attribute with the row's value may give a threat. processThreats is
     * called even with an empty list.
     */
    void checkPolicy() {
        ArrayList<BasicThreatModel> threatsFound = new ArrayList<>();

        List<DevicePropertyModel> list = mDevicePropertyDao.getAll();
        Logger.debug("checking properties policy. Count:", list.size());

        for (DevicePropertyModel propertyModel : list) {

            //find attribute sha
            AttributeItem attributeItem = mPropertiesUtils.checkAttributesSha(propertyModel.threatId);
            if (attributeItem != null) {
                // find attribute severity according to property value
                BasicThreatModel threatValueFound = mPolicyUtils.checkAttributeThreat(attributeItem, propertyModel.value);
                // add threat to list of found threats
                if (threatValueFound != null) {
                    threatsFound.add(threatValueFound);
                    Logger.debug("threatFound:", threatValueFound);
                }
            }
        }

        mThreatsProcessor.processThreats(threatsFound, false);
    }

    /**
     * Builds key maps of the stored rows and the outgoing list, and for each outgoing entry with a
     * non-null value equal to the stored value, copies the stored last signature time onto the
     * outgoing object before it is serialized. Entries without a stored row or with a different
     * value keep their own time.
     */
    private void updateSignatureTime(List<DeviceProperty> list) {
        Map<String, DevicePropertyModel> existingProps = new HashMap<>();
        for (DevicePropertyModel m : mDevicePropertyDao.getAll()) {
            existingProps.put(m.key, m);
        }

        Map<String, DeviceProperty> newProps = new HashMap<>();
        for (DeviceProperty s : list) {
            // When the list repeats a key, only the last entry with that key is kept in the map
            // and so can receive the stored time.
            newProps.put(s.getKey(), s);
        }

        for (String key : newProps.keySet()) {
            if (existingProps.containsKey(key)) {
                if (newProps.get(key).getValue() != null && newProps.get(key).getValue().equals(existingProps.get(key).value)) {
                    DevicePropertyModel deviceProperty = existingProps.get(key);
                    newProps.get(key).setLastSigTime(deviceProperty.getLastSigTime());
                }
            }
        }
    }

    /**
     * Parses the payload as a list of DeviceProperty, loads the stored rows for just those keys,
     * and returns the diff. If the payload does not parse to a list, the keys are empty and the
     * diff is computed from an empty list.
     */
    protected List<DeviceProperty> getNewDeviceProperties(String msgPayload) {
        List<DeviceProperty> deviceProperties = mUtils.loadByTypeFromData(new TypeToken<List<DeviceProperty>>() {
        }, msgPayload);

        if (deviceProperties == null) {
            deviceProperties = new ArrayList<>();
        }

        List<String> keys = new ArrayList<>();
        for (DeviceProperty deviceProperty : deviceProperties) {
            keys.add(deviceProperty.getKey());
        }

        List<DevicePropertyModel> devicePropertyModels = new ArrayList<>();
        try {
            // If the lookup fails, an empty baseline is used, so every payload entry is treated as
            // new and inserted.
            devicePropertyModels = mDevicePropertyDao.getByKeys(keys);
        } catch (Exception e) {
            Logger.error("Unable to select properties from DB", e);
        }

        List<DeviceProperty> list = findAddedRemovedProperties(deviceProperties, devicePropertyModels);
        return list;
    }

    /**
     * Live collection: getprop-based and settings-based properties plus the stored values of
     * sPropsDefaults. Mode 1 returns all of them, mode 2 only ResendableDeviceProperty entries,
     * and any other mode returns the stored-snapshot diff. Any exception leaves an empty list.
     */
    protected List<DeviceProperty> getNewDeviceProperties(int obtainType) {
        long ts = System.currentTimeMillis();
        Logger.debug("Start calculating new properties, mode: " + obtainType);
        List<DeviceProperty> list = new ArrayList<>();
        try {
            // The override map is passed empty, so each default key reports its stored value, or
            // "false" when no row exists.
            Map<String, String> overrideProps = new HashMap<>();
            List<DeviceProperty> notifiedProp = getNotifiedProp(overrideProps);
            List<DeviceProperty> deviceProp = getDeviceProp();
            deviceProp.addAll(notifiedProp);

            if (obtainType == 1) {
                Logger.debug("We are in force all mode, we will send all device properties without filtering");
                list = deviceProp;

            } else if (obtainType == 2) {
                Logger.debug("We are in force resendable mode");
                for (DeviceProperty deviceProperty : deviceProp) {
                    if (deviceProperty instanceof ResendableDeviceProperty) {
                        // Only getprop-sourced entries for the three validated keys are
                        // ResendableDeviceProperty. Fallbacks from Build added by
                        // validatePropertiesExistence are plain DeviceProperty and are not picked
                        // here.
                        list.add(deviceProperty);
                        Logger.debug("Resending prop:", deviceProperty);
                    }
                }
            } else {
                List<DevicePropertyModel> devicePropertyModels = new ArrayList<>();
                try {
                    devicePropertyModels = mDevicePropertyDao.getAllExcept(sRootKeys);
                } catch (Exception e) {
                    Logger.error("Unable to select properties from DB", e);
                }
                // In this mode the diff is also written to storage, which is not the case for
                // modes 1 and 2.
                list = findAddedRemovedProperties(deviceProp, devicePropertyModels);
            }
        } catch (Exception e) {
            Logger.error("Unable to process properties", e);
        }
        Logger.debug(new Object[]{String.format("All properties took %s", (System.currentTimeMillis() - ts))});
        return list;
    }

    /**
     * Returns the entries to report and writes the matching rows in one insertOrUpdate. A new key
     * is inserted and reported. A changed value updates the row and is reported. An unchanged
     * validated key is resent as Resendable once the interval has passed. A stored key missing
     * from the list is marked DELETED. Each row's threatId is sha256 of key plus value, so the
     * policy lookup follows the value.
     */
    protected List<DeviceProperty> findAddedRemovedProperties(List<DeviceProperty> list, List<DevicePropertyModel> devicePropertyModels) {
        List<DevicePropertyModel> updateList = new ArrayList<>();
        List<DeviceProperty> diff = new ArrayList<>();
        // The interval check uses the last resendable send time in milliseconds. For example, an
        // interval of 86400000 with a last send 90000000 ms ago gives true. This method reads that
        // time but does not update it.
        long currentInterval = (System.currentTimeMillis() - persistenceManager.getResendablePropsSentTime());
        boolean sendResendableProps = currentInterval >= persistenceManager.getResendablePropsInterval();

        Logger.debug(String.format("send resendable props: %s current interval: %s",sendResendableProps,currentInterval));
        Map<String, DeviceProperty> deviceProps = new HashMap<>();
        // Keys are unique in the diff: for a duplicate key, the later entry in the list replaces
        // the earlier one.
        for (DeviceProperty s : list) {
            deviceProps.put(s.getKey(), s);
        }

        Map<String, DevicePropertyModel> existingProps = new HashMap<>();
        if (devicePropertyModels != null) {
            for (DevicePropertyModel m : devicePropertyModels) {
                existingProps.put(m.key, m);
            }
        }

        for (String key : deviceProps.keySet()) {
            try {
                DeviceProperty deviceProperty = deviceProps.get(key);
                if (existingProps.containsKey(key)) {
                    // StringUtils.equals treats two nulls as equal and a null versus a non-null as
                    // different, so a value that becomes null still counts as an update.
                    if (!org.apache.commons.lang3.StringUtils.equals(existingProps.get(key).value, deviceProperty.getValue())) {
                        DevicePropertyModel deviceProperty1 = existingProps.get(key);
                        deviceProperty1.value = deviceProperty.getValue();
                        // For example, key "HEARTBLEED" with value "true" hashes the string
                        // "HEARTBLEEDtrue". checkPolicy looks this hash up through
                        // checkAttributesSha.
                        deviceProperty1.threatId = mCommonUtils.sha256(deviceProperty1.key + deviceProperty1.value);
                        deviceProperty1.extra = deviceProperty.getExtra();
                        deviceProperty1.setEventTimestamp(deviceProperty.getEventTimestamp());

                        updateList.add(deviceProperty1);
                        diff.add(deviceProperty);

                        Logger.debug("prop update:", deviceProperty);
                    } else if (sendResendableProps && sPropsToValidate.contains(key)) {
                        // The stored row is not touched here. Only a resendable copy goes into the
                        // diff, so the DAO sees no update for this key.
                        ResendableDeviceProperty resendableDeviceProperty=new ResendableDeviceProperty(deviceProperty);
                        diff.add(resendableDeviceProperty);
                        Logger.debug("prop resending:", resendableDeviceProperty);
                    }
                } else {

                    updateList.add(new DevicePropertyModel(key, deviceProperty.getValue(),
                            deviceProperty.getExtra(), mCommonUtils.sha256(key + deviceProperty.getValue()),
                            deviceProperty.getEventTimestamp()));

                    diff.add(deviceProperty);
                    Logger.debug("prop new:", deviceProperty);
                }
            } catch (Exception e) {
                // A failure on one key is logged and skipped, so the other keys are still compared
                // and written.
                Logger.debug("Got the following error when calculating added properties. for key: " + key, e);
            }
        }

        for (String key : existingProps.keySet()) {
            try {
                // Validated keys are never marked deleted, and a row already holding DELETED is
                // skipped, so a missing key is reported as deleted only once until it reappears.
                if (!sPropsToValidate.contains(key) && !deviceProps.containsKey(key) && !org.apache.commons.lang3.StringUtils.equals(existingProps.get(key).value, DELETED)) {
                    Logger.debug("marking as deleted:", key);
                    DevicePropertyModel devicePropertyModel = existingProps.get(key);
                    devicePropertyModel.value = DELETED;
                    devicePropertyModel.threatId = mCommonUtils.sha256(devicePropertyModel.key + devicePropertyModel.value);

                    updateList.add(devicePropertyModel);

                    // The deletion entry carries no extra and no event timestamp, unlike the
                    // stored row, which keeps its previous extra.
                    DeviceProperty deviceProperty = new DeviceProperty(key, DELETED, null);
                    diff.add(deviceProperty);
                }
            } catch (Exception e) {
                Logger.debug("Got the following error when calculating deleted properties. for key: " + key, e);
            }
        }

        // No DAO write happens when nothing changed, including the resend-only case.
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(updateList)) {
            mDevicePropertyDao.insertOrUpdate(updateList);
        }

        return diff;
    }

    /**
     * Keeps only keys that start with "ro." after lower-casing and trimming, so " RO.Foo" stays
     * and "persist.x" is dropped. Entries added later by updateUniqueProperties are not filtered.
     */
    private List<DeviceProperty> removeUnimportantProps(List<DeviceProperty> list) {
        List<DeviceProperty> filteredList = new ArrayList<>();

        for (DeviceProperty p : list) {
            if (p.getKey().toLowerCase().trim().startsWith("ro.")) {
                filteredList.add(p);
            }
        }

        return filteredList;
    }

    /**
     * Runs the getprop command, keeps "ro." entries, makes sure the three validated keys exist,
     * then appends the settings and detector results. If the command fails, the list holds only
     * the lines parsed before the failure plus the fallbacks and the appended checks.
     */
    protected List<DeviceProperty> getDeviceProp() {
        long ts = System.currentTimeMillis();
        List<DeviceProperty> list = new ArrayList<>();

        Set<String> validatedProps = new HashSet<>();

        try {
            Process process = Runtime.getRuntime().exec("getprop");

            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));

            String line;
            while ((line = in.readLine()) != null) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String key = matcher.group(1);
                    String value = matcher.group(2);

                    // The three validated keys are wrapped as ResendableDeviceProperty and
                    // recorded in validatedProps, so validatePropertiesExistence does not add them
                    // a second time.
                    if (key.equals(RO_BUILD_VERSION_RELEASE) || key.equals(RO_PRODUCT_MANUFACTURER) || key.equals(RO_PRODUCT_MODEL)) {
                        validatedProps.add(key);
                        list.add(new ResendableDeviceProperty(key, value, null));
                    } else {
                        list.add(new DeviceProperty(key, value, null));
                    }
                }
            }

            // This is reached only when the whole output was read. On an exception, the catch
            // block logs and moves on without it.
            process.destroy();
        } catch (Exception e) {
            Logger.debug("Got exception while extracting device properties", e);
        }

        Logger.debug(new Object[]{String.format("Default properties took %s", (System.currentTimeMillis() - ts))});

        //Make sure important props exist
        validatePropertiesExistence(list, validatedProps);

        List<DeviceProperty> list1 = removeUnimportantProps(list);
        updateUniqueProperties(list1);

        Logger.debug(new Object[]{String.format("Unique properties took %s", (System.currentTimeMillis() - ts))});
        return list1;
    }

    /**
     * For each key in sPropsToValidate that getprop did not provide, adds a plain DeviceProperty
     * taken from the matching Build field with FROM_ANDROID_BUILD as extra. A key in the set
     * without a Build mapping is only logged as an error.
     */
    protected void validatePropertiesExistence(List<DeviceProperty> list, Set<String> validatedProps) {
        for (String key : sPropsToValidate) {
            if (!validatedProps.contains(key)) {
                Logger.debug(String.format("Adding missing property: %s", key));

                DeviceProperty deviceProperty = null;
                if (key.equals(RO_BUILD_VERSION_RELEASE)) {
                    deviceProperty = new DeviceProperty(RO_BUILD_VERSION_RELEASE, Build.VERSION.RELEASE, FROM_ANDROID_BUILD);
                } else if (key.equals(RO_PRODUCT_MANUFACTURER)) {
                    deviceProperty = new DeviceProperty(RO_PRODUCT_MANUFACTURER, Build.MANUFACTURER, FROM_ANDROID_BUILD);
                } else if (key.equals(RO_PRODUCT_MODEL)) {
                    deviceProperty = new DeviceProperty(RO_PRODUCT_MODEL, Build.MODEL, FROM_ANDROID_BUILD);
                }

                if (deviceProperty != null) {
                    Logger.debug("Adding property:", deviceProperty);

                    list.add(deviceProperty);
                } else {
                    Logger.error(String.format("ERROR IN PROPS VALIDATION [ %s ]", key));
                }
            }
        }
    }


    /**
     * Returns one entry per sPropsDefaults key. The value is a non-null override from props if one
     * exists, else the stored row's value, else "false" when no row exists.
     */
    private List<DeviceProperty> getNotifiedProp(Map<String, String> props) {
        List<DeviceProperty> list = new ArrayList<>();
        for (String key : sPropsDefaults) {
            // This makes one DAO lookup per default key on each collection.
            DevicePropertyModel propertyModel = mDevicePropertyDao.getByKey(key);
            String value = propertyModel == null ? "false" : propertyModel.value;

            if (props.get(key) != null) {
                value = props.get(key);
            }

            DeviceProperty deviceProperty = new DeviceProperty(key, value, null);
            list.add(deviceProperty);
        }
        return list;
    }

    /**
     * Appends properties that getprop does not expose and records raw results in
     * PersistenceManager. Several "not"/"disabled" flags are reported as true when the condition
     * is bad. Location, storage, accessibility and VPN results are reported as false when device
     * config turns the check off, while PersistenceManager still keeps the raw result where one is
     * saved.
     */
    private void updateUniqueProperties(List<DeviceProperty> list) {
        String value = Settings.System.getString(context.getContentResolver(), Settings.System.ADB_ENABLED);
        // The key is used as written, including its trailing colon. A missing setting gives a null
        // value, which counts as not enabled.
        list.add(new DeviceProperty("Settings.System.ADB_ENABLED:", value, null));
        //save
        boolean adbEnable = ENABLED_VALUE.equals(value);
        persistenceManager.setAdbEnabled(adbEnable);

        value = Settings.System.getString(context.getContentResolver(), Settings.System.INSTALL_NON_MARKET_APPS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Logger.debug(new Object[]{String.format("INSTALL_NON_MARKET_APPS return [%s]. Cant determine in android O -> change value to 0", value)});
            // From Android O on, the reported value is forced to "0", so non-market apps are
            // always saved as disabled there.
            value = "0";
        }

        list.add(new DeviceProperty("Settings.System.INSTALL_NON_MARKET_APPS:", value, null));
        //save
        boolean isNonMarketEnable = ENABLED_VALUE.equals(value);
        persistenceManager.setNonMarketAppsEnabled(isNonMarketEnable);

        // Developer mode is only saved to PersistenceManager and never added to the list.
        boolean developerModeEnable = checkDeveloperMode();
        persistenceManager.setDeveloperModeEnabled(developerModeEnable);
        Logger.debug(new Object[]{"Developer mode: " + developerModeEnable});

        StringBuilder deviceActiveAdminValue = new StringBuilder();
        List<ComponentName> activeAdmins = mPolicyManager.getActiveAdmins();
        if (activeAdmins != null) {
            for (ComponentName activeAdmin : activeAdmins) {
                // Each admin is followed by a space, so two admins produce "a/.A b/.B " with a
                // trailing space. With none, or a null list, the value is the empty string.
                deviceActiveAdminValue.append(activeAdmin.flattenToString() + " ");
            }
        }
        list.add(new DeviceProperty("DEVICE_ACTIVE_ADMINS", deviceActiveAdminValue.toString(), null));

        boolean heartbleedStatus = mHeartbleedDetector.isVulnerable();
        list.add(new DeviceProperty("HEARTBLEED", Boolean.toString(heartbleedStatus), null));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            boolean dataNotEncrypted = !isDataEncrypted();
            list.add(new DeviceProperty(PropertiesConsts.Properties.DataNotEncrypted.name(), Boolean.toString(dataNotEncrypted), null));
            boolean noScreenLockProtection = !isScreenLockSecured();
            list.add(new DeviceProperty(PropertiesConsts.Properties.NoScreenLockProtection.name(), Boolean.toString(noScreenLockProtection), null));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean selinuxNotEnforcing = !isSELinuxEnforcing();
            list.add(new DeviceProperty(PropertiesConsts.Properties.SELinuxNonEnforcing.name(), Boolean.toString(selinuxNotEnforcing), null));
        }

        checkGooglePlayServices(list);
        checkSecurityPatch(list);

        // The raw result is saved before device config can mask it, so local state still reflects
        // the real permission.
        boolean noLocPerm = mUtils.isLocationPermissionNotGranted();
        Logger.debug(new Object[]{"noLocationPermission: " + noLocPerm});

        persistenceManager.setNoLocationPermission(noLocPerm);

        if (!persistenceManager.shouldCollectLocation()) {
            noLocPerm = false;
            Logger.debug("According to device config we do not need to collect geo location so the androidNoLocationPermission is reported and set to : " + noLocPerm);
        }

        list.add(new DeviceProperty(PropertiesConsts.Properties.androidNoLocationPermission.name(), Boolean.toString(noLocPerm), null));

        boolean noExternalStorage = mUtils.isExternalStoragePermissionNotGranted();
        Logger.debug(new Object[]{"noExternalStoragePermission: " + noExternalStorage});

        persistenceManager.setNoExternalStoragePermission(noExternalStorage);

        if (!persistenceManager.shouldScanFiles()) {
            noExternalStorage = false;
            Logger.debug(new Object[]{"According to device config we do not need to scan files so the AndroidNoExternalStoragePermission is reported and set to : " + noExternalStorage});
        }
        list.add(new DeviceProperty(PropertiesConsts.Properties.AndroidNoExternalStoragePermission.name(), Boolean.toString(noExternalStorage), null));

        if (IS_SBM) {
            boolean notificationsDisabled = !mUtils.areNotificationsEnabled();
            Logger.debug(new Object[]{"notificationsDisabled: " + notificationsDisabled});
            list.add(new DeviceProperty(PropertiesConsts.Properties.androidNotificationsDisabled.name(), Boolean.toString(notificationsDisabled), null));

            persistenceManager.setNotificationsDisabled(notificationsDisabled);

            checkAccessibilityPermissions(list);

            boolean vpnServiceDisabled;
            if (mVpnUtils.shouldCheckVpnService()) {
                vpnServiceDisabled = !mVpnUtils.isVpnServiceEnabled(false);
                Logger.debug("VpnServiceDisabledAndroid " + vpnServiceDisabled);
            } else {
                vpnServiceDisabled = false;
                Logger.debug("According to device config we do not need to check VpnServiceDisabledAndroid, reported and set to " + vpnServiceDisabled);
            }
            // These entries use the boolean constructor overload, unlike the string-valued entries
            // above.
            list.add(new DeviceProperty(PropertiesConsts.Properties.VpnServiceDisabledAndroid.name(), vpnServiceDisabled, null));

            boolean sslInspectionCANotInstalled;
            if (mVpnUtils.shouldCheckSslInspectionCa()) {
                sslInspectionCANotInstalled = mVpnUtils.isSslInspectionCaNotInstalled();
                Logger.debug("sslInspectionCANotInstalled: " + sslInspectionCANotInstalled);
            } else {
                sslInspectionCANotInstalled = false;
                Logger.debug("According to device config we do not need to check sslInspectionCANotInstalled, reported and set to " + sslInspectionCANotInstalled);
            }
            list.add(new DeviceProperty(PropertiesConsts.Properties.SslInspectionCANotInstalled.name(), sslInspectionCANotInstalled, null));

            // Stays false when the optimization permission cannot be requested, so such devices
            // report this as not disabled.
            boolean isBatteryOptimizerIgnoreDisabled = false;

            if (batteryUtils.canRequestBatteryOptimizationPermissions()) {
                isBatteryOptimizerIgnoreDisabled = !batteryUtils.isIgnoringBatteryOptimizations(context.getPackageName());
                Logger.debug("isBatteryOptimizerIgnoreDisabled "+isBatteryOptimizerIgnoreDisabled);
            }
            list.add(new DeviceProperty(PropertiesConsts.Properties.BatteryOptimizerIgnoreDisabled.name(), isBatteryOptimizerIgnoreDisabled, null));
        }

        // ADB port detection runs only when this feature flag is on. Without it, no ADB port
        // property is added.
        if (mFeatureFlagHandler.isEnabled("android.SYS-20969.adb-open-port-detection")) {
            checkAdbOpenPort(list);
        }
    }

    /**
     * On API 16 it reads the secure development setting, on 17 and above it reads the global
     * setting name, and below 16 it returns false. A missing setting defaults to 0, which means
     * disabled.
     */
    private boolean checkDeveloperMode() {
        if (Build.VERSION.SDK_INT == 16) {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        } else if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        }
        return false;
    }

    private void checkAdbOpenPort(List<DeviceProperty> list) {
        // The detector builds the whole property. A null result adds nothing to the list.
        final DeviceProperty deviceProperty = mAdbPortDetector.detect();

        if (deviceProperty != null) {
            Logger.debug("adb open port:", deviceProperty);
            list.add(deviceProperty);
        }
    }

    /**
     * Adds two entries under the HasGooglePlayServices key: a string flag, and a status-based
     * entry with the status JSON as extra. When the list is diffed, the key map keeps the later,
     * status-based entry.
     */
    private void checkGooglePlayServices(List<DeviceProperty> list) {
        boolean hasGooglePlayServices = mUtils.hasGooglePlayServices();
        list.add(new DeviceProperty(PropertiesConsts.Properties.HasGooglePlayServices.name(), Boolean.toString(hasGooglePlayServices), null));

        final String key = PropertiesConsts.Properties.HasGooglePlayServices.name();
        DeviceProperty deviceProperty;
        try {
            GooglePlayServicesStatus googlePlayServicesStatus = mUtils.getGooglePlayServicesStatus();
            deviceProperty = new DeviceProperty(key,
                    googlePlayServicesStatus.hasGooglePlayServices(),
                    mGsonUtils.toJson(googlePlayServicesStatus));
        } catch (Exception e) {
            // If the status cannot be read or serialized, false is reported with no extra, so a
            // failed check looks like an absent service.
            deviceProperty = new DeviceProperty(key, false, null);
            Logger.debug("Error in GP services property check, reporting default", e);
        }

        list.add(deviceProperty);
    }

    private void checkAccessibilityPermissions(List<DeviceProperty> list) {
        Logger.debug("checkAccessibilityPermissions - start check");
        // The raw enabled flag is saved first, and the reported "disabled" value may then be
        // forced to "false" by device config.
        boolean accessibilityPermDisabled = !mUtils.isAccessibilityServiceEnabled();
        String accessibilityDisabledValue = Boolean.toString(accessibilityPermDisabled);
        Logger.debug(String.format("checkAccessibilityPermissions - finish check [accessibilityDisabledValue = %s]", accessibilityDisabledValue));

        //Save value
        persistenceManager.setAccessibilityServiceEnabled(!accessibilityPermDisabled);

        if (!persistenceManager.shouldCheckAccessibility()) {
            accessibilityDisabledValue = Boolean.toString(false);
            Logger.debug("According to device config we do not need to accessibility so the AccessibilityDisabled is reported and set to : " + accessibilityDisabledValue);
        }
        list.add(new DeviceProperty(PropertiesConsts.Properties.AccessibilityDisabled.name(), accessibilityDisabledValue, null));
    }

    private boolean isDataEncrypted() {
        // Starts at true, then takes the last stored result, so any failure returns that previous
        // value. Only a successful read updates the stored value. If the command prints nothing,
        // readLine returns null and the resulting exception keeps the stored value.
        boolean result = true;
        try {
            // the last stored result is used if the detection fails
            result = persistenceManager.isDataEncrypted();

            Process process = Runtime.getRuntime().exec("getprop ro.crypto.state");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                // Only a first line equal to "encrypted", ignoring case and surrounding spaces,
                // counts as encrypted. Any other text gives false.
                result = reader.readLine().trim().equalsIgnoreCase("encrypted");
            } finally {
                process.destroy();
                reader.close();
            }
            Logger.debug(new Object[]{"data encrypted detection result: " + result});
            persistenceManager.setDataEncrypted(result);
        } catch (Exception e) {
            Logger.debug("isDataEncrypted execution problem", e);
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean isScreenLockSecured() {
        // A null KeyguardManager gives false. An exception keeps the initial true. Unlike the
        // other probes, the result is always saved, whichever way it was reached.
        boolean result = true;
        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            result = keyguardManager != null && keyguardManager.isKeyguardSecure();
            Logger.debug(new Object[]{"isKeyguardSecure: " + result});
        } catch (Exception e) {
            Logger.error("isScreenLockSecured execution problem", e);
        }

        persistenceManager.setScreenLockSecured(result);

        return result;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isSELinuxEnforcing() {
        // Tries to run a command in another SELinux context and reads its first stderr line. A
        // line containing "permission denied" means enforcing, and any other non-empty line means
        // not enforcing. Empty stderr or an exception keeps the last stored result.
        boolean result = true;
        try {
            // the last stored result is used if the detection gives no answer
            result = persistenceManager.isSELinuxEnforcing();

            String cmd = "runcon u:r:netd:s0 id";
            Process process = Runtime.getRuntime().exec(cmd);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line;
            try {
                // Waiting for exit before reading means the first stderr line is read after the
                // command has finished.
                process.waitFor();
                line = reader.readLine();
            } finally {
                process.destroy();
                reader.close();
            }
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(line)) {
                result = line.trim().toLowerCase().contains("permission denied");
                Logger.debug(new Object[]{"SELinux enforcing detection result: " + result});
                persistenceManager.setSELinuxEnforcing(result);
            }
        } catch (Exception e) {
            Logger.debug("isSELinuxEnforcing execution problem", e);
        }

        return result;
    }

    /**
     * Security upgrade check
     *
     * @param list device props list to be reported
     */
    protected void checkSecurityPatch(List<DeviceProperty> list) {

        // A negative setting turns the check off, and nothing is added. Zero means any patch older
        // than one whole month counts as not updated.
        int allowedMonthCount = persistenceManager.getSecurityPatchAllowedMonths();

        if (allowedMonthCount < 0) {
            Logger.debug(new Object[]{"checkSecurityPatch is off"});
            return;
        }

        String value = mPropertiesUtils.getPropSingle(PROP_SECURITY_PATCH);
        DeviceProperty deviceProperty = null;
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(value)) {
            final String key = PropertiesConsts.Properties.SecurityPatchNotUpdated.name();

            try {
                Logger.debug(String.format("Last security update: %s", value));

                // The parse uses the formatter's default zone while now is in UTC, and the Period
                // counts whole years and months between them.
                org.joda.time.DateTime dateTime = sDateTimeFormatter.parseDateTime(value);
                org.joda.time.DateTime now = org.joda.time.DateTime.now(org.joda.time.DateTimeZone.UTC);

                org.joda.time.Period period = new org.joda.time.Period(dateTime, now);

                // For example, a Period of 1 year, 2 months and 20 days gives 14 months. With 12
                // allowed that reports true, and with 14 allowed it reports false because days are
                // ignored.
                int totalMonths = period.getMonths() + (period.getYears() * 12);

                boolean notUpdated = allowedMonthCount >= 0 && totalMonths > allowedMonthCount;
                Logger.debug("[security patch] allowed:", allowedMonthCount, ", passed:", totalMonths, ", isNotUpdated:", notUpdated);

                deviceProperty = new DeviceProperty(key, Boolean.toString(notUpdated), null);
                persistenceManager.setSecurityPatchUpdated(!notUpdated);
            } catch (Exception e) {
                // If the value cannot be parsed, false is reported with the raw value as extra,
                // and the saved patch state is left as it was.
                deviceProperty = new DeviceProperty(key, Boolean.toString(false), value);
                Logger.error("security patch parsing problem", e);
            }
        } else {
            Logger.debug("security patch is not found");
        }

        if (deviceProperty != null) {
            list.add(deviceProperty);
        }
    }
}
