/*
 * Handles a retry message by asking the server which attributes it has detected for this device.
 * Each returned id that has a known attribute item and a matching policy becomes a threat model.
 * The resulting batch goes to the threats processor in one call. Any failure along the way resets
 * the attributes manager instead of propagating.
 */
package com.gallarix.core.retry_msg.impl;

import app.log.Logger;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.PropertiesUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.components.detection.policy.attributes.AttributesManager;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.model.policy.AttributeItem;
import com.gallarix.core.retry_msg.RetryMsgHandler;
import com.gallarix.core.server.apis.GetServerDetectedAttributesApiMethod;
import com.gallarix.core.shared.apis.GetServerDetectedAttributesApi;
import com.gallarix.core.shared.model.BasicThreatModel;

import java.util.ArrayList;
import java.util.List;

public class ServerDetectedAttributesRetrySendMsgHandler implements RetryMsgHandler {

    /**
     * Supplies the hashed device id that identifies this device in the server request.
     */
    Utils mUtils;
    PersistenceManager mPersistenceManager;
    PropertiesUtils mPropertiesUtils;
    IPolicyUtils mPolicyUtils;
    ThreatsProcessor mThreatsProcessor;
    GetServerDetectedAttributesApiMethod mGetServerDetectedAttributesApiMethod;
    /**
     * Used only on failure, to reset attribute state after any exception in handleMsg.
     */
    AttributesManager mAttributesManager;

    public ServerDetectedAttributesRetrySendMsgHandler(
                         final Utils utils,
                         final PersistenceManager persistenceManager,
                         final PropertiesUtils propertiesUtils,
                         final IPolicyUtils policyUtils,
                         final ThreatsProcessor threatsProcessor,
                         final GetServerDetectedAttributesApiMethod getServerDetectedAttributesApiMethod,
                         final AttributesManager attributesManager){

        mUtils = utils;
        mPersistenceManager = persistenceManager;
        mPropertiesUtils = propertiesUtils;
        mPolicyUtils = policyUtils;
        mThreatsProcessor = threatsProcessor;
        mGetServerDetectedAttributesApiMethod = getServerDetectedAttributesApiMethod;
        mAttributesManager = attributesManager;
    }

    /**
     * Returns true on both the success path and the failure path. A failure shows only through the
     * warning log and the attributes reset.
     */
    @Override
    public boolean handleMsg(final RetryMsg retryMsg) {

        Logger.log("checking server attributes...");

        try {
            // The request carries the hashed device id and the current session. Any exception from
            // the call, including one caused by a null output, goes to the catch block.
            GetServerDetectedAttributesApi.Output attributesOutput = mGetServerDetectedAttributesApiMethod.clientSideInvoke(new GetServerDetectedAttributesApi.Input(mUtils.getHashedDeviceId()),
                                                                       mPersistenceManager.getSession()
            );

            List<String> threatList = attributesOutput.getThreatsList();
            List<BasicThreatModel> policyThreats = new ArrayList<>();
            // An empty list skips the loop, and the processor still receives an empty batch.
            for (String attrTypeId : threatList) {
                // A null result means no attribute item exists for this id, so the id is logged
                // and skipped.
                AttributeItem attributeItem = mPropertiesUtils.checkAttributesThreatFactor(attrTypeId);

                if (attributeItem != null) {

                    // Evaluates the item as if its value were the string "true", with the boolean
                    // flag set. A null result means no policy matched.
                    BasicThreatModel basicThreatModel = mPolicyUtils.checkAttributeThreat(attributeItem, "true", true);

                    if (basicThreatModel != null) {
                        policyThreats.add(basicThreatModel);
                    } else {
                        Logger.logWarning("Can't find policy for server attribute: " + attrTypeId);
                    }
                } else {
                    Logger.logParts("No attributes for", attrTypeId);
                }
            }

            // Called once, after the loop, with every collected threat. If the loop throws partway
            // through, nothing is processed and control goes to the catch block.
            mThreatsProcessor.process(policyThreats, true);
            return true;

        } catch (Exception e) {
            // Any exception from the request, the loop or the processor resets the attributes
            // manager before the warning is logged. The exception object itself is not logged.
            mAttributesManager.reset();
            Logger.logWarning("Error calling server detected attributes");
        }
        return true;
    }
}
