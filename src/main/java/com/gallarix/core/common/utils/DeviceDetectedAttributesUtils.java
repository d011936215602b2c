/*
 * Reads SMS_PHISHING rows from the device-detected-attribute DAO and wraps each model in a
 * DeviceDetectedAttributeWrapper, returning them either as a list or keyed by AttributeKey. Every
 * lookup goes through the one DAO taken from the DatabaseHandler in the constructor, and no other
 * state is kept between calls.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.dao.DeviceDetectedAttributeDao;
import com.gallarix.core.db.DatabaseHandler;
import com.gallarix.core.sms.AttributeKey;
import com.gallarix.core.sms.DeviceDetectedAttributeWrapper;
import com.gallarix.core.model.DeviceDetectedAttributeModel;

import org.apache.commons.collections4.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceDetectedAttributesUtils {

    /**
     * Package-private DAO used by every query method, assigned in the constructor.
     */
    DeviceDetectedAttributeDao mDao;

    public DeviceDetectedAttributesUtils(DatabaseHandler databaseHandler) {
        this.mDao = databaseHandler.deviceDetectedAttributeDao();
    }

    public int countByType(String type){
        return mDao.countByType(type);
    }

    /**
     * The key is built from attribute id, thread id and message date, so rows sharing all three
     * collapse to one entry and the later row in the DAO's list wins. A null or empty DAO result
     * yields an empty map, never null.
     */
    public  Map<AttributeKey,DeviceDetectedAttributeWrapper>  findAllSMSAttributesAsMapByState(String state){
        Map<AttributeKey,DeviceDetectedAttributeWrapper> ddaMap = new HashMap<>();
        List<DeviceDetectedAttributeModel> deviceDetectedAttributeModelList = mDao.findByTypeAndState("SMS_PHISHING", state);
        if(CollectionUtils.isNotEmpty(deviceDetectedAttributeModelList)){
            for(DeviceDetectedAttributeModel ddaModel : deviceDetectedAttributeModelList){
                ddaMap.put(new AttributeKey(ddaModel.mAttributeId,ddaModel.mMsgThreadId,ddaModel.mMsgDate),new DeviceDetectedAttributeWrapper(ddaModel));
            }
        }
        return ddaMap;
    }

    public Map<AttributeKey,DeviceDetectedAttributeWrapper> findAllSMSAttributesAsMapByStateAndDateRange(String state, long timestamp){
        Map<AttributeKey,DeviceDetectedAttributeWrapper> ddaMap = new HashMap<>();
        // Same keying and empty-result handling as the state-only lookup, but rows come from the
        // DAO's Since query, which also receives timestamp.
        List<DeviceDetectedAttributeModel> deviceDetectedAttributeModelList = mDao.findByTypeAndStateSince("SMS_PHISHING", state,timestamp);
        if(CollectionUtils.isNotEmpty(deviceDetectedAttributeModelList)){
            for(DeviceDetectedAttributeModel ddaModel : deviceDetectedAttributeModelList){
                ddaMap.put(new AttributeKey(ddaModel.mAttributeId,ddaModel.mMsgThreadId,ddaModel.mMsgDate),new DeviceDetectedAttributeWrapper(ddaModel));
            }
        }
        return ddaMap;
    }

    /**
     * Wraps the SMS_PHISHING rows found for the given ids in the order the DAO returns them. No
     * filtering beyond the DAO query happens here, and a null or empty DAO result gives an empty
     * list.
     */
    public List<DeviceDetectedAttributeWrapper> findDeletedSMSMessages(Set<String> attributesIds){
        List<DeviceDetectedAttributeWrapper> deviceDetectedAttributeWrappersList = new ArrayList<>();
        List<DeviceDetectedAttributeModel> deviceDetectedAttributeModelList = mDao.findByIdsAndType(attributesIds,"SMS_PHISHING");
        if(CollectionUtils.isNotEmpty(deviceDetectedAttributeModelList)){
            for(DeviceDetectedAttributeModel ddaModel : deviceDetectedAttributeModelList){
                deviceDetectedAttributeWrappersList.add(new DeviceDetectedAttributeWrapper(ddaModel));
            }
        }
        return deviceDetectedAttributeWrappersList;
    }
}
