/*
 * Converts threat events between BasicThreatModel subclasses and MalwareModel rows, which are
 * stored through the PolicyRuleDao taken from AppDatabaseHolder. Reads go from the DAO through
 * toEventList to toEvent, which picks the subclass from the row's threatType. Writes go from
 * toRecord to the DAO. Category-specific data lives in the generic key, value and extra columns,
 * with device attribute message fields packed as JSON into extra. Response action lists are stored
 * as one semicolon-separated string and parsed back when read.
 */
package app.core2;

import android.text.TextUtils;

import app.database2.AppDatabaseHolder;
import app.log.Logger;
import app.threat.MalwareModel;
import org.apache.commons.lang3.StringUtils;

import collect.BasicThreatModel;
import collect.DeviceDetectedAttributeInfo;
import collect.LocalFileThreatInfo;
import collect.MalwareInfo;
import collect.MessageInfo;
import collect.PropertyInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import malware.dao.PolicyRuleDao;

import risk.ResponseAction;
import risk.ThreatCategory;

public class EventRepository implements EventRepository2 {
    /**
     * Protected so subclasses can reach the DAO directly.
     */
    protected final PolicyRuleDao store;

    public EventRepository(AppDatabaseHolder appDatabaseHolder) {
        this.store = appDatabaseHolder.getPolicyDao();
    }

    private String[] toStringArray(ArrayList<String> stringList) {
        // The zero-length array lets toArray allocate a String[] of the right size.
        return (String[]) stringList.toArray(new String[0]);
    }

    private List<BasicThreatModel> toEventList(List<MalwareModel> records) {
        List<BasicThreatModel> result = new ArrayList<>();
        for (MalwareModel record : records) {
            // toEvent can return null, so the list may hold null entries for rows without a type.
            result.add(toEvent(record));
        }
        return result;
    }

    @Override
    public List<BasicThreatModel> getEventsFor(String propertyKey) {
        // Limited to DEVICE_DETECTED_ATTRIBUTE rows with the given key.
        return toEventList(this.store.getAllByCategoryAndKey(ThreatCategory.DEVICE_DETECTED_ATTRIBUTE.name(), propertyKey));
    }

    @Override
    public BasicThreatModel getEvent(String eid) {
        // Returns null when no row matches or the row has no threatType.
        return toEvent(this.store.findByName(eid));
    }

    @Override
    public String getStoredValue(String name) {
        // The type is read before the row is deleted, by its threatId. With no match, nothing is
        // deleted and null is returned.
        MalwareModel rule = this.store.findByName(name);
        String ruleType = null;
        if (rule != null) {
            ruleType = rule.threatType;
            this.store.deleteByName(rule.threatId);
        }
        return ruleType;
    }

    @Override
    public void storeStrings(String category, List<String> keys) {
        // The cast requires an ArrayList; any other List implementation throws ClassCastException.
        String[] keysArrays = toStringArray((ArrayList) keys);
        this.store.deleteByNameAndValues(category, keysArrays);
    }

    @Override
    public void removeIds(List<String> hashNames) {
        String[] hashNamesArray = toStringArray((ArrayList) hashNames);
        this.store.deleteAllByValues(hashNamesArray);
    }

    @Override
    public boolean contains(BasicThreatModel event) {
        // Converts the model to a row and returns the DAO's result for inserting it.
        return this.store.insertIfAbsent(toRecord(event));
    }

    @Override
    public boolean delete(BasicThreatModel eventModel) {
        // Passes the converted row to the DAO's update and returns that result.
        return this.store.updateRule(toRecord(eventModel));
    }

    @Override
    public void clearType(String name) {
        this.store.deleteByKey(name);
    }

    @Override
    public List<BasicThreatModel> getAllEvents() {
        return toEventList(this.store.getAll());
    }

    @Override
    public List<BasicThreatModel> getEvents(String category, boolean enabled) {
        return toEventList(this.store.getByNameFlag(category, enabled));
    }

    @Override
    public List<BasicThreatModel> queryEvents(String category, Collection<String> values, boolean enabled) {
        return toEventList(this.store.getByNameAndValuesFiltered(category, values, enabled));
    }

    @Override
    public List<BasicThreatModel> filterEvents(String category, Collection<String> values) {
        return toEventList(this.store.getByNameAndValues(category, values));
    }

    @Override
    public void putValues(String category, List<String> keys) {
        String[] keysArrays = toStringArray((ArrayList) keys);
        this.store.deleteByKeyAndValues(category, keysArrays);
    }

    public BasicThreatModel toEvent(MalwareModel record) {
        BasicThreatModel threatModel;
        // A null row or one without a type yields null instead of an exception.
        if (record == null || record.threatType == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException if the stored type is not a ThreatCategory
        // constant name.
        ThreatCategory type = ThreatCategory.valueOf(record.threatType);
        switch (type) {
            case APK:
                // For APK, key and value hold the hash and path that toRecord wrote. The
                // fast-analysis Boolean is unboxed, so a null value throws NullPointerException.
                threatModel = new MalwareInfo(record.packageName, record.appName, record.key, record.value, record.getDetectedByFastAnalysis().booleanValue());
                break;
            case APPLICATION:
                threatModel = new MalwareInfo(record.packageName, record.appName, record.getDetectedByFastAnalysis().booleanValue());
                break;
            case PROPERTY:
                threatModel = new PropertyInfo(record.key, record.value, record.extra);
                break;
            case DEVICE_DETECTED_ATTRIBUTE:
                // Non-empty extra is expected to be the MessageInfo JSON that toRecord writes for
                // this category.
                if (StringUtils.isNotEmpty(record.extra)) {
                    try {
                        Gson gson = new Gson();
                        MessageInfo messageInfo = gson.fromJson(record.extra, MessageInfo.class);
                        threatModel = new DeviceDetectedAttributeInfo(record.key, record.value, messageInfo.getMsgThreadId(), messageInfo.getMsgId(), messageInfo.getMsgAddress());
                        break;
                    } catch (Exception e) {
                        // If extra is not valid MessageInfo JSON, its raw text becomes the message
                        // address and the thread and message ids become empty strings.
                        Logger.warn("Probably an old event without the new extra data, setting to an empty string");
                        threatModel = new DeviceDetectedAttributeInfo(record.key, record.value, "", "", record.extra);
                        break;
                    }
                } else {
                    // Empty or null extra leaves all three message fields null.
                    threatModel = new DeviceDetectedAttributeInfo(record.key, record.value, null, null, null);
                    break;
                }
            case LOCAL_FILE:
                threatModel = new LocalFileThreatInfo(record.key, record.value, record.extra);
                break;
            default:
                // Other categories get a plain model that carries only the common fields set
                // below.
                threatModel = new BasicThreatModel();
                break;
        }
        // Common fields are copied the same way for every subclass.
        threatModel.setThreatId(record.threatId);
        threatModel.setThreatType(type);
        threatModel.setThreatOn(parseThreatActions(record.threatOn));
        threatModel.setThreatOff(parseThreatActions(record.threatOff));
        threatModel.setTimestamp(record.getTimestamp());
        threatModel.setActive(record.getActive());
        threatModel.setRemoved(record.getRemoved());
        threatModel.setDescription(record.description);
        threatModel.setDetectedOnServer(record.getDetectedOnServer());
        threatModel.setRiskLevel(record.riskLevel);
        threatModel.setThreatFactors(record.threatFactors);
        threatModel.setGroups(record.groups);
        threatModel.setPolicyMitigationDetails(record.details);
        return threatModel;
    }

    /**
     * Example: [A, null, B] gives A;B, and a null or empty list gives an empty string.
     */
    protected String joinThreatActions(List<ResponseAction> actions) {
        StringBuilder sb = new StringBuilder();
        if (actions != null) {
            for (ResponseAction action : actions) {
                if (action != null) {
                    sb.append(action.toString());
                    sb.append(";");
                }
            }
        }
        if (sb.length() > 0) {
            // Removes the trailing separator left by the loop.
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    public MalwareModel toRecord(BasicThreatModel source) {
        if (source == null) {
            return null;
        }
        MalwareModel record = new MalwareModel();
        record.threatId = source.getThreatId();
        // The type must be non-null. Round-tripping relies on toString matching the constant name,
        // because toEvent reads it back with valueOf.
        record.threatType = source.getThreatType().toString();
        record.threatOn = joinThreatActions(source.getThreatOn());
        record.threatOff = joinThreatActions(source.getThreatOff());
        record.setTimestamp(source.getTimestamp());
        record.setActive(source.isActive());
        record.setRemoved(source.isRemoved());
        record.description = source.getDescription();
        record.setDetectedOnServer(source.isDetectedOnServer());
        record.riskLevel = source.getRiskLevel();
        record.threatFactors = source.getThreatFactors();
        record.groups = source.getGroups();
        record.details = source.getPolicyMitigationDetails();
        // For APPLICATION rows, key and value stay null; only APK stores the hash and path below.
        if (source instanceof MalwareInfo) {
            MalwareInfo info = (MalwareInfo) source;
            record.packageName = info.getPackageName();
            record.appName = info.getAppName();
            record.setDetectedByFastAnalysis(info.isDetectedByFastAnalysis());
            if (source.getThreatType() == ThreatCategory.APK) {
                record.key = info.hash;
                record.value = info.path;
            }
        } else if (source instanceof PropertyInfo) {
            PropertyInfo info2 = (PropertyInfo) source;
            record.key = info2.getKey();
            record.value = info2.getValue();
            record.extra = info2.getExtra();
        } else if (source instanceof DeviceDetectedAttributeInfo) {
            DeviceDetectedAttributeInfo info3 = (DeviceDetectedAttributeInfo) source;
            record.key = info3.getKey();
            record.value = info3.getValue();
            // Packs the message fields into JSON in extra, which toEvent unpacks for this
            // category.
            MessageInfo m = new MessageInfo(info3.getMsgThreadId(), info3.getMsgId(), info3.getMsgAddress());
            Gson gson = new Gson();
            record.extra = gson.toJson(m, MessageInfo.class);
        } else if (source instanceof LocalFileThreatInfo) {
            LocalFileThreatInfo info4 = (LocalFileThreatInfo) source;
            record.key = info4.getHash();
            record.value = info4.getPath();
            record.extra = info4.getExtra();
        }
        return record;
    }

    /**
     * Example: A;;X splits into A, an empty item and X. The empty item is skipped, and X is logged
     * and dropped if it is not a ResponseAction name, giving [A].
     */
    public List<ResponseAction> parseThreatActions(String source) {
        List<ResponseAction> actions = new ArrayList<>();
        if (StringUtils.isNotEmpty(source)) {
            String[] actionStrings = source.split(";");
            if (actionStrings.length > 0) {
                for (String item : actionStrings) {
                    try {
                        if (!TextUtils.isEmpty(item)) {
                            actions.add(ResponseAction.valueOf(item));
                        }
                    } catch (IllegalArgumentException ex) {
                        Logger.info(String.format("Wrong ThreatAction: %s", item));
                    }
                }
            }
        }
        return actions;
    }
}
