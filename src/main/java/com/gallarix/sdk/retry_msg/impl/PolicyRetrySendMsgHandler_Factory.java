/*
 * Dagger Factory for PolicyRetrySendMsgHandler. It keeps one Provider for each of the handler's
 * eight constructor dependencies. get resolves every provider and calls the constructor, so each
 * call yields a new handler, while sharing of the dependencies follows the providers' own scoping.
 * The PersistenceManager here is the sdk persistence type, which matches the handler's import.
 */
package com.gallarix.sdk.retry_msg.impl;

import javax.inject.Provider;
import com.gallarix.core.apps.AppListProcessorManager;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.deviceinfo.DeviceInfoManager;
import com.gallarix.core.policy.PolicyManager;
import com.gallarix.core.security.root.RootDetectionManager;
import com.gallarix.core.server.LocalServerService;
import dagger.internal.Factory;
import com.gallarix.sdk.data.persistence.PersistenceManager;
import com.gallarix.sdk.server.api.DownloadPolicyClientApiMethod;

public final class PolicyRetrySendMsgHandler_Factory implements
    Factory<PolicyRetrySendMsgHandler> {
    private final Provider<PolicyManager> policyManagerProvider;
    private final Provider<DeviceInfoManager> deviceInfoManagerProvider;
    private final Provider<IPolicyUtils> policyUtilsProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<AppListProcessorManager> appProcessorManagerProvider;
    private final Provider<RootDetectionManager> rootDetectionManagerProvider;
    private final Provider<DownloadPolicyClientApiMethod> downloadPolicyClientApiMethodProvider;
    private final Provider<LocalServerService> localServerServiceProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public PolicyRetrySendMsgHandler_Factory(Provider<PolicyManager> policyManagerProvider,
        Provider<DeviceInfoManager> deviceInfoManagerProvider,
        Provider<IPolicyUtils> policyUtilsProvider,
        Provider<PersistenceManager> persistenceManagerProvider,
        Provider<AppListProcessorManager> appProcessorManagerProvider,
        Provider<RootDetectionManager> rootDetectionManagerProvider,
        Provider<DownloadPolicyClientApiMethod> downloadPolicyClientApiMethodProvider,
        Provider<LocalServerService> localServerServiceProvider) {
        this.policyManagerProvider = policyManagerProvider;
        this.deviceInfoManagerProvider = deviceInfoManagerProvider;
        this.policyUtilsProvider = policyUtilsProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.appProcessorManagerProvider = appProcessorManagerProvider;
        this.rootDetectionManagerProvider = rootDetectionManagerProvider;
        this.downloadPolicyClientApiMethodProvider = downloadPolicyClientApiMethodProvider;
        this.localServerServiceProvider = localServerServiceProvider;
    }

    /**
     * Provider order must match the handler constructor: policy manager, device info, policy
     * utils, persistence, app list processor, root detection, download API method, local server
     * service. A mismatch of types fails to compile, but the order is what keeps each dependency
     * in its correct slot.
     */
    @Override
    public PolicyRetrySendMsgHandler get() {
        return new PolicyRetrySendMsgHandler(policyManagerProvider.get(),
            deviceInfoManagerProvider.get(),
            policyUtilsProvider.get(),
            persistenceManagerProvider.get(),
            appProcessorManagerProvider.get(),
            rootDetectionManagerProvider.get(),
            downloadPolicyClientApiMethodProvider.get(),
            localServerServiceProvider.get());
    }

    /**
     * Static creation method equivalent to the constructor, taking the same eight providers in the
     * same order.
     */
    public static PolicyRetrySendMsgHandler_Factory create(Provider<PolicyManager> policyManagerProvider,
        Provider<DeviceInfoManager> deviceInfoManagerProvider,
        Provider<IPolicyUtils> policyUtilsProvider,
        Provider<PersistenceManager> persistenceManagerProvider,
        Provider<AppListProcessorManager> appProcessorManagerProvider,
        Provider<RootDetectionManager> rootDetectionManagerProvider,
        Provider<DownloadPolicyClientApiMethod> downloadPolicyClientApiMethodProvider,
        Provider<LocalServerService> localServerServiceProvider) {
        return new PolicyRetrySendMsgHandler_Factory(policyManagerProvider,
            deviceInfoManagerProvider,
            policyUtilsProvider,
            persistenceManagerProvider,
            appProcessorManagerProvider,
            rootDetectionManagerProvider,
            downloadPolicyClientApiMethodProvider,
            localServerServiceProvider);
    }
}
