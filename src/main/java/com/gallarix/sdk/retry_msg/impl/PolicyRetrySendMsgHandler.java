/*
 * Retry handler that downloads the policy from the server and, when a newer one is parsed, runs
 * the follow-up work stored in PostPolicyActions. downloadPolicy compares the policy's
 * last-modified time with the persisted one. It parses only on a difference and records the new
 * time only after a successful parse. handleMsg notifies LocalServerService of the outcome and, on
 * success, may refresh the app list, device info and root detection. On any failure it reports the
 * download failure to LocalServerService and PolicyManager instead.
 */
package com.gallarix.sdk.retry_msg.impl;

import com.gallarix.core.apps.AppListProcessorManager;
import app.log.Logger;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.deviceinfo.DeviceInfoManager;
import com.gallarix.core.exceptions.PolicyDownloadException;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.model.policy.Policy;
import com.gallarix.core.policy.PolicyManager;
import com.gallarix.core.retry_msg.PolicyRetryMsgHandler;
import com.gallarix.core.security.root.RootDetectionManager;
import com.gallarix.core.server.LocalServerService;
import com.gallarix.sdk.data.persistence.PersistenceManager;
import com.gallarix.sdk.server.api.DownloadPolicyApi;
import com.gallarix.sdk.server.api.model.policy.PostPolicyActions;
import com.gallarix.sdk.server.api.DownloadPolicyClientApiMethod;

public class PolicyRetrySendMsgHandler implements PolicyRetryMsgHandler {

    private static final String TAG = PolicyRetrySendMsgHandler.class.getSimpleName();

    private PolicyManager policyManager;
    private DeviceInfoManager deviceInfoManager;
    private IPolicyUtils policyUtils;
    private final PersistenceManager persistenceManager;
    private final AppListProcessorManager appListProcessorManager;
    private RootDetectionManager rootDetectionManager;
    private DownloadPolicyClientApiMethod downloadPolicyClientApiMethod;
    private LocalServerService localServerService;


    public PolicyRetrySendMsgHandler(PolicyManager policyManager, DeviceInfoManager deviceInfoManager,
                                     IPolicyUtils policyUtils, PersistenceManager persistenceManager,
                                     AppListProcessorManager appListProcessorManager, RootDetectionManager rootDetectionManager,
                                     DownloadPolicyClientApiMethod downloadPolicyClientApiMethod,
                                     LocalServerService localServerService) {

        this.policyManager = policyManager;
        this.deviceInfoManager = deviceInfoManager;
        this.persistenceManager = persistenceManager;
        this.appListProcessorManager = appListProcessorManager;
        this.policyUtils = policyUtils;
        this.rootDetectionManager = rootDetectionManager;
        this.downloadPolicyClientApiMethod = downloadPolicyClientApiMethod;
        this.localServerService = localServerService;
    }

    /**
     * Always returns true, even after a failure. Follow-up steps run only when downloadPolicy
     * reports a newly parsed policy, in a fixed order: app list, then device info, then root
     * detection. Any exception from the download or those steps lands in the catch block, which
     * calls onPolicyDownloadFailed and then handlePolicyDownloadFailure.
     */
    @Override
    public boolean handleMsg(RetryMsg retryMsg) {
        try {
            Logger.debug(TAG+ ": Downloading policy");
            if (downloadPolicy()) {
                localServerService.onPolicyDownloaded();
                // The actions are read from persistence after the download, so they are whatever
                // is stored at that moment.
                PostPolicyActions postPolicyActions = persistenceManager.getPostPolicyActions();
                if (postPolicyActions.shouldRunAppListProcessor()) {
                    runAppListProcessorNow();
                }

                if (postPolicyActions.shouldUpdateDeviceInfo()) {
                    deviceInfoManager.updateDeviceInfo();
                }

                if (postPolicyActions.shouldRunRootDetection()) {
                    rootDetectionManager.runRootDetection();
                }

            }
        } catch(Exception ex) {
            Logger.error("Downloading error policy, retrying...\n", ex);
            localServerService.onPolicyDownloadFailed();
            policyManager.handlePolicyDownloadFailure();
        }
        return true;
    }


    /**
     * Download the policy from the server and parse it if its last modified time changed
     * @return true if a new policy was parsed
     */
    @Override
    public synchronized boolean downloadPolicy() {
        boolean isParsed = false;
        try {
            Policy policy = downloadPolicyClientApiMethod.invoke(new DownloadPolicyApi.PolicyDownloadRequest(),
                    persistenceManager.getApiCallContext());
            // Example: with a stored time of 100, a policy stamped 100 is skipped and false is
            // returned. A policy stamped 120 is parsed, and 120 is stored only if parsing
            // succeeds, so a failed parse is tried again on the next download.
            long prev = persistenceManager.getPolicyLastModifiedTime();
            if (policy != null) {
                Long lastModified = policy.getLastModifiedTime();
                Logger.debug("Last modified policy:  Prev: " + prev + " LastModified: " + lastModified);
                // lastModified is unboxed for this comparison. A null value throws here and comes
                // out as a PolicyDownloadException.
                if (prev != lastModified) {
                    isParsed = parsePolicy(policy);
                    if (isParsed) {
                        persistenceManager.setPolicyLastModifiedTime(lastModified);
                    }
                }
            } else {
                // A null policy means nothing is parsed and false is returned.
                Logger.debug("No need to download policy");
            }

            return isParsed;
        } catch(Exception err) {
            Logger.error("Error in downloading policy", err);
            throw new PolicyDownloadException(err);
        }
    }

    /**
     * Turns any parse exception into false, so downloadPolicy leaves the stored last-modified time
     * unchanged.
     */
    private boolean parsePolicy(Policy policy) {

        try {
            policyUtils.parsePolicy(policy);

            return true;
        } catch (Exception ex) {
            Logger.debug("error in parsing policy", ex);

            return false;
        }
    }

    /**
     * Starts the app list processor, passing two false flags and this class's TAG.
     */
    private void runAppListProcessorNow() {
        Logger.debug("starting AppListProcessorJob now");
        appListProcessorManager.startAppListProcessor(false, false, TAG);
    }

}
