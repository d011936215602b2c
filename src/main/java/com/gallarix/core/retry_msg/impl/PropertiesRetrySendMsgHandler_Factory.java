/*
 * Builds PropertiesRetrySendMsgHandler instances for a dagger dependency graph from nineteen
 * providers held in final fields. The constructor and the static create method only store the
 * providers, so no dependency is resolved until get is called. Each get call asks every provider
 * for a value in a fixed order and passes the values by position to the handler constructor. The
 * field order, this constructor's parameter order and the handler's own parameter list therefore
 * have to match one to one.
 */
package com.gallarix.core.retry_msg.impl;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import javax.inject.Provider;
import com.gallarix.core.common.features.FeatureFlagHandler;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.BatteryUtils;
import com.gallarix.core.common.utils.CommonUtils;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.IUtils;
import com.gallarix.core.common.utils.PropertiesUtils;
import com.gallarix.core.configuration.VPNSettingsProvider;
import com.gallarix.core.dao.RetryMsgDao;
import com.gallarix.core.dao.DevicePropertyDao;
import com.gallarix.core.detectors.HeartbleedDetector;
import com.gallarix.core.detectors.adb.AdbPortDetector;
import com.gallarix.core.json.GsonUtils;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.work.WorkingManager;
import com.gallarix.core.retry_msg.RetryManager;
import dagger.internal.Factory;
import com.vpn.utils.VpnUtils;

/**
 * Implements dagger's Factory, so the graph calls get whenever it needs a handler. The factory
 * keeps no handler and caches no resolved dependency between calls.
 */
public final class PropertiesRetrySendMsgHandler_Factory implements Factory<PropertiesRetrySendMsgHandler> {
  /**
   * First argument to the handler. It is kept as a provider so the binding's scope decides whether
   * handlers share one retry manager.
   */
  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<DevicePropertyDao> devicePropertyDaoProvider;

  /**
   * Typed as the IUtils interface here, so the handler's matching parameter must accept that
   * interface.
   */
  private final Provider<IUtils> utilsProvider;

  private final Provider<HeartbleedDetector> heartbleedDetectorProvider;

  /**
   * Supplies the platform DevicePolicyManager system service, resolved on each get like every
   * other field.
   */
  private final Provider<DevicePolicyManager> policyManagerProvider;

  private final Provider<WorkingManager> workingManagerProvider;

  private final Provider<VPNSettingsProvider> settingProvider;

  private final Provider<RetryMsgDao> retryMsgDaoProvider;

  private final Provider<ThreatsProcessor> threatsProcessorProvider;

  /**
   * Supplies the Android Context given to the handler. Its lifetime is whatever the graph binds
   * for Context.
   */
  private final Provider<Context> ctxProvider;

  private final Provider<CommonUtils> commonUtilsProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<PropertiesUtils> propertiesUtilsProvider;

  private final Provider<IPolicyUtils> policyUtilsProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<FeatureFlagHandler> featureFlagHandlerProvider;

  private final Provider<VpnUtils> vpnUtilsProvider;

  private final Provider<AdbPortDetector> adbPortDetectorProvider;

  /**
   * Last in every argument list, so the handler constructor must keep the battery helper in that
   * final position.
   */
  private final Provider<BatteryUtils> batteryUtilsProvider;

  /**
   * Stores the providers without calling get on any of them. Construction stays cheap, and nothing
   * is resolved before the first handler is requested.
   */
  public PropertiesRetrySendMsgHandler_Factory(
      Provider<RetryManager> retryManagerProvider,
      Provider<DevicePropertyDao> devicePropertyDaoProvider,
      Provider<IUtils> utilsProvider,
      Provider<HeartbleedDetector> heartbleedDetectorProvider,
      Provider<DevicePolicyManager> policyManagerProvider,
      Provider<WorkingManager> workingManagerProvider,
      Provider<VPNSettingsProvider> settingProvider,
      Provider<RetryMsgDao> retryMsgDaoProvider,
      Provider<ThreatsProcessor> threatsProcessorProvider,
      Provider<Context> ctxProvider,
      Provider<CommonUtils> commonUtilsProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<PropertiesUtils> propertiesUtilsProvider,
      Provider<IPolicyUtils> policyUtilsProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<FeatureFlagHandler> featureFlagHandlerProvider,
      Provider<VpnUtils> vpnUtilsProvider,
      Provider<AdbPortDetector> adbPortDetectorProvider,
      Provider<BatteryUtils> batteryUtilsProvider) {
    this.retryManagerProvider = retryManagerProvider;
    this.devicePropertyDaoProvider = devicePropertyDaoProvider;
    this.utilsProvider = utilsProvider;
    this.heartbleedDetectorProvider = heartbleedDetectorProvider;
    this.policyManagerProvider = policyManagerProvider;
    this.workingManagerProvider = workingManagerProvider;
    this.settingProvider = settingProvider;
    this.retryMsgDaoProvider = retryMsgDaoProvider;
    this.threatsProcessorProvider = threatsProcessorProvider;
    this.ctxProvider = ctxProvider;
    this.commonUtilsProvider = commonUtilsProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.propertiesUtilsProvider = propertiesUtilsProvider;
    this.policyUtilsProvider = policyUtilsProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.featureFlagHandlerProvider = featureFlagHandlerProvider;
    this.vpnUtilsProvider = vpnUtilsProvider;
    this.adbPortDetectorProvider = adbPortDetectorProvider;
    this.batteryUtilsProvider = batteryUtilsProvider;
  }

  @Override
  public PropertiesRetrySendMsgHandler get() {
    // Resolves all nineteen providers in argument order on every call. With unscoped bindings,
    // each new handler therefore receives fresh dependencies. If any provider throws, the
    // exception reaches the caller and no handler is built. A null provider fails here, on its
    // first get, rather than at construction.
    return new PropertiesRetrySendMsgHandler(retryManagerProvider.get(), devicePropertyDaoProvider.get(), utilsProvider.get(), heartbleedDetectorProvider.get(), policyManagerProvider.get(), workingManagerProvider.get(), settingProvider.get(), retryMsgDaoProvider.get(), threatsProcessorProvider.get(), ctxProvider.get(), commonUtilsProvider.get(), persistenceManagerProvider.get(), propertiesUtilsProvider.get(), policyUtilsProvider.get(), gsonUtilsProvider.get(), featureFlagHandlerProvider.get(), vpnUtilsProvider.get(), adbPortDetectorProvider.get(), batteryUtilsProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the public constructor. The two are
   * interchangeable ways to build the factory.
   */
  public static PropertiesRetrySendMsgHandler_Factory create(
      Provider<RetryManager> retryManagerProvider,
      Provider<DevicePropertyDao> devicePropertyDaoProvider,
      Provider<IUtils> utilsProvider,
      Provider<HeartbleedDetector> heartbleedDetectorProvider,
      Provider<DevicePolicyManager> policyManagerProvider,
      Provider<WorkingManager> workingManagerProvider,
      Provider<VPNSettingsProvider> settingProvider,
      Provider<RetryMsgDao> retryMsgDaoProvider,
      Provider<ThreatsProcessor> threatsProcessorProvider,
      Provider<Context> ctxProvider,
      Provider<CommonUtils> commonUtilsProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<PropertiesUtils> propertiesUtilsProvider,
      Provider<IPolicyUtils> policyUtilsProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<FeatureFlagHandler> featureFlagHandlerProvider,
      Provider<VpnUtils> vpnUtilsProvider,
      Provider<AdbPortDetector> adbPortDetectorProvider,
      Provider<BatteryUtils> batteryUtilsProvider) {
    // Passes the providers straight through without checking them, so a null provider only
    // surfaces when get is first called.
    return new PropertiesRetrySendMsgHandler_Factory(retryManagerProvider, devicePropertyDaoProvider, utilsProvider, heartbleedDetectorProvider, policyManagerProvider, workingManagerProvider, settingProvider, retryMsgDaoProvider, threatsProcessorProvider, ctxProvider, commonUtilsProvider, persistenceManagerProvider, propertiesUtilsProvider, policyUtilsProvider, gsonUtilsProvider, featureFlagHandlerProvider, vpnUtilsProvider, adbPortDetectorProvider, batteryUtilsProvider);
  }
}
