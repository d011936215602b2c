/*
 * Converts threat objects between the in-memory model classes and database rows, and runs
 * stored-threat operations through two DAOs taken from the DatabaseHandler. Writes go from a
 * BasicThreatModel through toMalwareListModel into MalwareDao. Reads come back through
 * toBasicThreatModel, which picks the subclass from the stored type name. Action lists are stored
 * as semicolon-joined text and action parameters as JSON, with a paired helper for each direction.
 * Certificates live apart in BasicThreatDao and are rebuilt by updateAllNetworkCertificates from
 * toBasicThreat rows. Apart from the final DAOs, parser and type token, the class keeps no state.
 */
package com.gallarix.core.common.utils;

import android.text.TextUtils;

import text.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallarix.core.model.BasicThreat;
import com.gallarix.core.model.MalwareModel;
import com.gallarix.core.policy.enums.ThreatAction;
import com.gallarix.core.policy.enums.ThreatType;
import com.gallarix.core.shared.model.BasicThreatModel;
import com.gallarix.core.shared.model.DeviceDetectedAttributeInfo;
import com.gallarix.core.shared.model.LocalFileThreatInfo;
import com.gallarix.core.shared.model.MalwareInfo;
import com.gallarix.core.shared.model.PropertyInfo;
import com.gallarix.core.shared.model.SMSPhishingExtraData;

import app.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import parsing.AppsWrapperParser;

import dao.BasicThreatDao;
import dao.MalwareDao;

import database.DatabaseHandler;

public class BasicThreatUtils implements IThreatUtils {

    /**
     * Joins action names in threatActionListToString and splits them again in
     * stringToThreatActionList, so both directions depend on this one character.
     */
    private static final String SEPARATOR = ";";

    /**
     * Holds certificate rows; only updateAllNetworkCertificates uses it.
     */
    private final BasicThreatDao mBasicThreatDao;

    private final MalwareDao mMalwareDao;

    /**
     * Gson needs the full generic type to read nested maps back as Map<String, Map<String,
     * String>>; the anonymous TypeToken subclass keeps that type, which a plain Map.class would
     * lose to erasure.
     */
    private final Type _typeOfHashMap = new TypeToken<Map<String, Map<String, String>>>() {}.getType();

    /**
     * Used only for the file paths of APK threats, which are written into and read from the row's
     * extra column.
     */
    private final AppsWrapperParser gsonUtils;

    public BasicThreatUtils(DatabaseHandler databaseHandler,
                            AppsWrapperParser gsonUtils) {
        mBasicThreatDao = databaseHandler.getBasicThreatDao();
        mMalwareDao = databaseHandler.getMalwareDao();
        this.gsonUtils = gsonUtils;
    }

    /**
     * A null map is written as an empty JSON object, so the column holds "{}" rather than "null",
     * and jsonToActionParams turns that back into an empty map.
     */
    private String actionsParamsToJson(Map<String, Map<String, String>> actionsParams) {
        if (actionsParams == null)
            actionsParams = new HashMap<>();
        return new Gson().toJson(actionsParams, _typeOfHashMap);
    }

    /**
     * Copies the list into an array in list order for the DAO methods; an empty list gives an
     * empty array.
     */
    private String[] convertToStringArray(List<String> list) {
        return list.toArray(new String[] {});
    }

    /**
     * Appends each non-null action followed by ';' and then trims the final separator. For
     * example, actions X, null, Y become "X;Y", while a null or empty list gives "".
     */
    private String threatActionListToString(final List<ThreatAction> threatActionList) {
        StringBuilder strBuild = new StringBuilder();
        if (threatActionList != null) {
            for (ThreatAction action : threatActionList) {
                if (action != null) {
                    strBuild.append(action.toString());
                    strBuild.append(SEPARATOR);
                }
            }
        }
        if (strBuild.length() > 0) {
            strBuild.setLength(strBuild.length() - 1);
        }

        return strBuild.toString();
    }

    /**
     * Builds a certificate row for BasicThreatDao. Unlike toMalwareListModel, it sets no risk
     * level, threat factors, groups, details or extra, and it has no LocalFileThreatInfo branch.
     */
    private BasicThreat toBasicThreat(BasicThreatModel threatModel) {

        if (threatModel == null) {
            return null;
        }
        BasicThreat bt = new BasicThreat();

        bt.threatId = threatModel.getThreatId();
        bt.threatType = threatModel.getThreatType().toString();
        bt.threatOn = threatActionListToString(threatModel.getThreatOn());
        bt.threatOff = threatActionListToString(threatModel.getThreatOff());
        bt.setTimestamp(threatModel.getTimestamp());
        bt.setActive(threatModel.isActive());
        bt.setRemoved(threatModel.isRemoved());
        bt.description = threatModel.getDescription();
        bt.setDetectedOnServer(threatModel.isDetectedOnServer());
        bt.actionsParameters = actionsParamsToJson(threatModel.getActionsParameters());

        // Only the first matching subclass branch runs; a plain BasicThreatModel contributes only
        // the common fields above.
        if (threatModel instanceof MalwareInfo) {
            MalwareInfo mInfo = (MalwareInfo) threatModel;
            bt.packageName = mInfo.getPackageName();
            bt.appName = mInfo.getAppName();
            bt.setDetectedByFastAnalysis(mInfo.isDetectedByFastAnalysis());
        } else if (threatModel instanceof PropertyInfo) {
            PropertyInfo pInfo = (PropertyInfo) threatModel;
            bt.key = pInfo.getKey();
            bt.value = pInfo.getValue();
            bt.title = pInfo.getTitle();
        } else if (threatModel instanceof DeviceDetectedAttributeInfo) {
            DeviceDetectedAttributeInfo dInfo = (DeviceDetectedAttributeInfo) threatModel;
            bt.key = dInfo.getKey();
            bt.value = dInfo.getValue();
            bt.title = dInfo.getTitle();
        }

        return bt;
    }

    /**
     * Converts the rows in order. A null row becomes a null entry, and a row whose type name is
     * not a ThreatType constant makes valueOf throw IllegalArgumentException, which aborts the
     * whole list.
     */
    private List<BasicThreatModel> toListOfBasicThreatModel(List<MalwareModel> malwareModels) {

        List<BasicThreatModel> malwares = new ArrayList<>();
        for (MalwareModel malwareModel : malwareModels) {
            malwares.add(toBasicThreatModel(malwareModel));
        }

        return malwares;
    }

    /**
     * Converts first, so every mapping rule of toMalwareListModel applies to the inserted row.
     */
    public void addToMalwareList(BasicThreatModel malware) {
        mMalwareDao.insert(toMalwareListModel(malware));
    }

    @Override
    public boolean addToMalwareListIfNotExist(BasicThreatModel malware) {
        return mMalwareDao.insertIfNotExists(toMalwareListModel(malware));
    }

    /**
     * Returns null when threatType is null. APPLICATION and APK both give a MalwareInfo and
     * PROPERTY gives a PropertyInfo, and none of these constructors receives the type. Every other
     * type falls through to a plain BasicThreatModel that does receive it. Package, key and other
     * subclass fields are not set here.
     */
    public BasicThreatModel createThreatModel(final String threatId,
                                              final ThreatType threatType,
                                              final List<ThreatAction> threatOn,
                                              final List<ThreatAction> threatOff,
                                              final long timestamp,
                                              final String description,
                                              final Map<String, Map<String, String>> actionsParameters) {

        BasicThreatModel threatModel = null;

        if (threatType != null) {
            switch (threatType) {
                case APPLICATION:
                case APK:
                    threatModel =
                            new MalwareInfo(
                                    threatId,
                                    threatOn,
                                    threatOff,
                                    timestamp,
                                    description,
                                    actionsParameters);
                    break;
                case PROPERTY:
                    threatModel =
                            new PropertyInfo(
                                    threatId,
                                    threatOn,
                                    threatOff,
                                    timestamp,
                                    description,
                                    actionsParameters);
                    break;
                default:
                    threatModel =
                            new BasicThreatModel(
                                    threatId,
                                    threatType,
                                    threatOn,
                                    threatOff,
                                    timestamp,
                                    description,
                                    actionsParameters);
            }
        }

        return threatModel;
    }

    @Override
    public void deleteAll() {
        mMalwareDao.deleteAll();
    }

    @Override
    public void deleteByThreatIds(List<String> threatIds) {
        mMalwareDao.deleteByThreatIds(convertToStringArray(threatIds));
    }

    @Override
    public void deleteByTypeAndExcludedKeys(String type, List<String> keys) {
        mMalwareDao.deleteByTypeAndExcludedKeys(type, convertToStringArray(keys));
    }

    @Override
    public void deleteByTypeAndKeys(String type, List<String> keys) {
        mMalwareDao.deleteByTypeAndKeys(type, convertToStringArray(keys));
    }

    public void deleteByTypeAndThreatIds(final String type, final List<String> threatIds) {
        mMalwareDao.deleteByTypeAndThreatIds(type, convertToStringArray(threatIds));
    }

    /**
     * Looks the row up first so it can return the stored type name; when no row has this id,
     * nothing is deleted and null is returned.
     */
    @Override
    public String deleteFromMalwareList(final String threatId) {
        String threatType = null;
        MalwareModel malware = mMalwareDao.getByThreatId(threatId);
        if (malware != null) {
            mMalwareDao.deleteByThreatId(malware.threatId);
            threatType = malware.threatType;
        }
        return threatType;
    }

    @Override
    public void deleteFromMalwareListByType(final String type) {
        mMalwareDao.deleteByType(type);
    }

    /**
     * Queries rows whose type is DEVICE_DETECTED_ATTRIBUTE and whose subtype equals the argument,
     * so the argument acts as a subtype here.
     */
    @Override
    public List<BasicThreatModel> getDDAMalwareListByType(final String type) {
        return toListOfBasicThreatModel(mMalwareDao.getByTypeAndSubtype(ThreatType.DEVICE_DETECTED_ATTRIBUTE.name(), type));
    }

    @Override
    public BasicThreatModel getFromMalwareListById(final String threatId) {
        return toBasicThreatModel(mMalwareDao.getByThreatId(threatId));
    }

    @Override
    public List<BasicThreatModel> getMalwareList() {
        return toListOfBasicThreatModel(mMalwareDao.getAll());
    }

    /**
     * Same lookup without the detectedOnServer filter that the overload below adds.
     */
    public List<BasicThreatModel> getMalwareListByType(final String type) {
        return toListOfBasicThreatModel(mMalwareDao.getByType(type));
    }

    @Override
    public List<BasicThreatModel> getMalwareListByType(final String type, final boolean detectedOnServer) {
        return toListOfBasicThreatModel(mMalwareDao.getByTypeAndDetectedOnServer(type, detectedOnServer));
    }

    /**
     * Loads every row and merges the threat factors into a set, so each factor appears once; the
     * list order follows the HashSet and is not stable. Rows with null factors are skipped, and an
     * empty table gives an empty list.
     */
    public List<String> getTfList() {
        Set<String> uniqueTF = new HashSet<>();
        for (MalwareModel model : mMalwareDao.getAll()) {
            if (model.threatFactors != null) {
                uniqueTF.addAll(model.threatFactors);
            }
        }
        return new ArrayList<>(uniqueTF);
    }

    @Override
    public List<BasicThreatModel> getThreatByTypeAndIds(final String type, final Collection<String> keys, final boolean status) {
        return toListOfBasicThreatModel(mMalwareDao.getByTypeAndIds(type, keys, status));
    }

    @Override
    public List<BasicThreatModel> getThreatByTypeAndPackage(final String type, final Collection<String> keys) {
        return toListOfBasicThreatModel(mMalwareDao.getByTypeAndPackages(type, keys));
    }

    /**
     * Null, empty and "{}" input skip parsing and give a new empty HashMap, and so does any
     * exception from Gson, such as malformed JSON. For example, {"a":{"b":"c"}} yields a map with
     * key a mapped to {b=c}.
     */
    @Override
    public Map<String, Map<String, String>> jsonToActionParams(final String json) {
        Map<String, Map<String, String>> actionsParams;
        try {
            if (!TextUtils.isEmpty(json) && !"{}".equals(json)) {
                actionsParams = new Gson().fromJson(json, _typeOfHashMap);
            }
            else {
                actionsParams = new HashMap<>();
            }
        } catch (Exception ignored) {
            actionsParams = new HashMap<>();
        }

        return actionsParams;
    }

    @Override
    public boolean markRemoveMalware(final String threatId) {
        return mMalwareDao.markRemoved(threatId);
    }

    /**
     * Splits on ';' and maps each non-empty piece with valueOf, so a piece must match a constant
     * name exactly, including case. Unknown names are logged and dropped: "X;;Z" with X valid and
     * Z unknown gives [X]. Null or empty input gives an empty list.
     */
    @Override
    public List<ThreatAction> stringToThreatActionList(final String threatStringList) {
        List<ThreatAction> threatActionList = new ArrayList<>();

        if (StringUtils.isNotEmpty(threatStringList)) {
            String[] list = threatStringList.split(SEPARATOR);

            if (list.length > 0) {
                for (String action : list) {
                    try {
                        if (!TextUtils.isEmpty(action)) {
                            threatActionList.add(ThreatAction.valueOf(action));
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.error(String.format("Wrong ThreatAction: %s", action));
                    }
                }
            }
        }

        return threatActionList;
    }

    /**
     * Rebuilds the model from a row by choosing the subclass from the ordinal of the stored type
     * name, then copying the common fields onto it. Returns null for a null row or a null type.
     * Because cases match ordinals, reordering the ThreatType constants changes which subclass
     * each stored row becomes.
     */
    public BasicThreatModel toBasicThreatModel(MalwareModel malwareModel) {
        if (malwareModel == null) {
            return null;
        }

        BasicThreatModel bt = null;
        if (malwareModel.threatType != null) {
            ThreatType threatType = ThreatType.valueOf(malwareModel.threatType);
            // Cases are ThreatType ordinals
            switch (threatType.ordinal()) {
                case 0:
                case 1:
                    MalwareInfo mInfo = new MalwareInfo();
                    mInfo.setPackageName(malwareModel.packageName);
                    mInfo.setAppName(malwareModel.appName);
                    mInfo.setDetectedByFastAnalysis(malwareModel.isDetectedByFastAnalysis());
                    // Of the two ordinals that share this branch, only APK rows read a JSON path
                    // list from extra.
                    if (threatType == ThreatType.APK) {
                        mInfo.setPaths(gsonUtils.fromJson(malwareModel.extra));
                    }
                    bt = mInfo;
                    break;

                case 2:
                    PropertyInfo pInfo = new PropertyInfo();
                    pInfo.setKey(malwareModel.key);
                    pInfo.setValue(malwareModel.value);
                    pInfo.setTitle(malwareModel.title);
                    pInfo.setExtra(malwareModel.extra);
                    bt = pInfo;
                    break;

                case 5:
                    DeviceDetectedAttributeInfo dInfo = new DeviceDetectedAttributeInfo();
                    dInfo.setKey(malwareModel.key);
                    dInfo.setValue(malwareModel.value);
                    dInfo.setTitle(malwareModel.title);

                    // parse the json retrieved from the extra:
                    if (StringUtils.isNotEmpty(malwareModel.extra)) {

                        try {
                            // Expects the JSON object that toMalwareListModel writes; anything
                            // Gson cannot parse lands in the catch below.
                            SMSPhishingExtraData parsed = new Gson().fromJson(malwareModel.extra, SMSPhishingExtraData.class);
                            dInfo.setMsgThreadId(parsed.getMsgThreadId());
                            dInfo.setMsgId(parsed.getMsgId());
                            dInfo.setMsgAddress(parsed.getMsgAddress());
                        } catch (Exception e) {
                            Logger.warn("Probably an old event without the new extra data, setting to an empty string");
                            dInfo.setMsgThreadId("");
                            dInfo.setMsgId("");
                            // The fallback keeps the raw extra as the address and blanks both ids.
                            dInfo.setMsgAddress(malwareModel.extra);
                        }

                    }
                    bt = dInfo;
                    break;

                // The hash sits in key and the path in value, the same columns toMalwareListModel
                // fills for LocalFileThreatInfo.
                case 3:
                    LocalFileThreatInfo lfti = new LocalFileThreatInfo();
                    lfti.setHash(malwareModel.key);
                    lfti.setPath(malwareModel.value);
                    lfti.setExtra(malwareModel.extra);
                    bt = lfti;
                    break;

                // Any other ordinal gets a plain BasicThreatModel, so the row's subclass columns
                // are ignored.
                default:
                    bt = new BasicThreatModel();

            }

            // Common fields are set after the switch so that every branch gets them; action
            // strings and parameter JSON are parsed back here by the helpers above.
            bt.setThreatId(malwareModel.threatId);
            bt.setThreatType(threatType);
            bt.setThreatOn(stringToThreatActionList(malwareModel.threatOn));
            bt.setThreatOff(stringToThreatActionList(malwareModel.threatOff));
            bt.setTimestamp(malwareModel.getTimestamp());
            bt.setActive(malwareModel.isActive());
            bt.setRemoved(malwareModel.isRemoved());
            bt.setDescription(malwareModel.description);
            bt.setDetectedOnServer(malwareModel.isDetectedOnServer());
            bt.setActionsParameters(jsonToActionParams(malwareModel.actionsParameters));
            bt.setRiskLevel(malwareModel.riskLevel);
            bt.setThreatFactors(malwareModel.threatFactors);
            bt.setGroups(malwareModel.groups);
            bt.setDetails(malwareModel.details);
        }

        return bt;
    }

    /**
     * Inverse of toBasicThreatModel: it writes the common fields first, then the columns for
     * whichever subclass the model is. A model of none of these subclasses leaves package, key,
     * value, title and extra unset.
     */
    public MalwareModel toMalwareListModel(BasicThreatModel threatModel) {

        if (threatModel == null) {
            return null;
        }
        MalwareModel malwareModel = new MalwareModel();

        malwareModel.threatId = threatModel.getThreatId();
        malwareModel.threatType = threatModel.getThreatType().toString();
        malwareModel.threatOn = threatActionListToString(threatModel.getThreatOn());
        malwareModel.threatOff = threatActionListToString(threatModel.getThreatOff());
        malwareModel.setTimestamp(threatModel.getTimestamp());
        malwareModel.setActive(threatModel.isActive());
        malwareModel.setRemoved(threatModel.isRemoved());
        malwareModel.description = threatModel.getDescription();
        malwareModel.setDetectedOnServer(threatModel.isDetectedOnServer());
        malwareModel.actionsParameters = actionsParamsToJson(threatModel.getActionsParameters());
        malwareModel.riskLevel = threatModel.getRiskLevel();
        malwareModel.threatFactors = threatModel.getThreatFactors();
        malwareModel.groups = threatModel.getGroups();
        malwareModel.details = threatModel.getDetails();

        if (threatModel instanceof MalwareInfo) {
            MalwareInfo mInfo = (MalwareInfo) threatModel;
            malwareModel.packageName = mInfo.getPackageName();
            malwareModel.appName = mInfo.getAppName();
            malwareModel.setDetectedByFastAnalysis(mInfo.isDetectedByFastAnalysis());
            // Paths are written only for APK; for an APPLICATION MalwareInfo, extra stays unset.
            if (threatModel.getThreatType() == ThreatType.APK) {
                malwareModel.extra = gsonUtils.toJson(mInfo.getPaths());
            }
        } else if (threatModel instanceof PropertyInfo) {
            PropertyInfo pInfo = (PropertyInfo) threatModel;
            malwareModel.key = pInfo.getKey();
            malwareModel.value = pInfo.getValue();
            malwareModel.title = pInfo.getTitle();
            malwareModel.extra = pInfo.getExtra();
        } else if (threatModel instanceof DeviceDetectedAttributeInfo) {
            DeviceDetectedAttributeInfo dInfo = (DeviceDetectedAttributeInfo) threatModel;
            malwareModel.key = dInfo.getKey();
            malwareModel.value = dInfo.getValue();
            malwareModel.title = dInfo.getTitle();
            // prepare extra json:
            SMSPhishingExtraData smsPhishingExtra = new SMSPhishingExtraData(dInfo.getMsgThreadId(),
                                                                  dInfo.getMsgId(),
                                                                  dInfo.getMsgAddress());
            malwareModel.extra = new Gson().toJson(smsPhishingExtra, SMSPhishingExtraData.class);
        } else if (threatModel instanceof LocalFileThreatInfo) {
            LocalFileThreatInfo lfti = (LocalFileThreatInfo)threatModel;
            malwareModel.key = lfti.getHash();
            malwareModel.value = lfti.getPath();
            malwareModel.extra = lfti.getExtra();
        }

        return malwareModel;
    }

    /**
     * Makes the certificate table match the given list. Each cert is converted and inserted, and
     * then each previously stored row whose threatId is absent from the list is deleted. The
     * previous rows are read before the inserts, so the delete pass only looks at rows that
     * existed before this call. A null list changes nothing, and an empty list deletes every
     * stored certificate.
     */
    public void updateAllNetworkCertificates(List<BasicThreatModel> certs) {

        if (certs == null) return;

        Logger.info(String.format("updating certs. count: %s", certs.size()));

        List<BasicThreat> prevCerts = mBasicThreatDao.getAll();
        Map<String, BasicThreat> newCertMap = new HashMap<>();


        List<BasicThreat> certsToInsert = new ArrayList<>();

        for (BasicThreatModel btm : certs) {
            BasicThreat bt = toBasicThreat(btm);
            certsToInsert.add(bt);
            // If ids repeat, both rows are inserted and the map keeps the last one; the delete
            // pass only checks the id.
            newCertMap.put(bt.threatId, bt);
        }

        for (BasicThreat c : certsToInsert) {
            mBasicThreatDao.insert(c);
        }

        for (BasicThreat oldCert : prevCerts) {
            if (!newCertMap.containsKey(oldCert.threatId)) {
                mBasicThreatDao.deleteByThreatId(oldCert.threatId);
            }
        }
    }

    @Override
    public boolean updateInMalwareListIfExist(BasicThreatModel malware) {
        return mMalwareDao.updateIfExists(toMalwareListModel(malware));
    }
}
