package com.gallarix.core.retry_msg.impl;

import app.log.Logger;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.components.vpn.VpnMitigationNotificationHelper;
import com.gallarix.core.dao.DeviceDetectedAttributeDao;
import com.gallarix.core.model.DeviceDetectedAttributeModel;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.retry_msg.SimpleRetryMsgHandler;
import com.gallarix.core.shared.model.BasicThreatModel;
import com.gallarix.core.threats.ThreatsProcessor;

import java.util.ArrayList;
import java.util.List;

public class NetworkSecurityRetrySendMsgHandler implements SimpleRetryMsgHandler {

    private final IPolicyUtils mPolicyUtils;
    private final DeviceDetectedAttributeDao mDeviceDetectedAttributeModelDao;
    private final VpnMitigationNotificationHelper mVpnMitigationThreatNotificationHelper;
    private final ThreatsProcessor mThreatsProcessor;

    public NetworkSecurityRetrySendMsgHandler(IPolicyUtils policyUtils,
                                              DeviceDetectedAttributeDao deviceDetectedAttributeModelDao,
                                              VpnMitigationNotificationHelper VpnMitigationThreatNotificationHelper,
                                              ThreatsProcessor threatsProcessor) {
        mPolicyUtils = policyUtils;
        mDeviceDetectedAttributeModelDao = deviceDetectedAttributeModelDao;
        mVpnMitigationThreatNotificationHelper = VpnMitigationThreatNotificationHelper;
        mThreatsProcessor = threatsProcessor;
    }

    /**
     * Always returns true. An error is logged without its exception.
     */
    @Override
    public boolean handleMsg(RetryMsg retryMsg) {
        try {
            runPolicyOnAttributes();
        } catch (Exception e) {
            Logger.warn("Error while handling network security event");
        }
        return true;
    }

    /**
     * Builds threats only from NETWORK_SECURITY attributes that have threat factors. A null result
     * from the policy check adds nothing.
     */
    protected void runPolicyOnAttributes() {
        // check the threat factors of all attributes of type "NETWORK_SECURITY" that have any
        List<BasicThreatModel> threats = new ArrayList<>();
        List<DeviceDetectedAttributeModel> attributes = mDeviceDetectedAttributeModelDao.getByType("NETWORK_SECURITY");

        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(attributes)) {
            for (DeviceDetectedAttributeModel deviceDetectedAttributeModel : attributes) {
                if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(deviceDetectedAttributeModel.mThreatFactors)) {
                    BasicThreatModel threatModel = mPolicyUtils.checkThreatFactorsForDeviceDetectedAttribute(deviceDetectedAttributeModel);
                    if (threatModel != null)
                        threats.add(threatModel);
                }
            }
        } else {
            // no network security attributes left
            mVpnMitigationThreatNotificationHelper.clearThreatNotification();
        }

        // Runs even when the list is empty, so the processor is still called for this type when no
        // threats remain.
        mThreatsProcessor.processThreats(threats, "NETWORK_SECURITY");
    }
}
