/*
 * Builds RootDetectionRetryHandler instances for dagger from twenty-two providers stored by the
 * constructor or the static create method. Twenty-one of them are resolved on each get call and
 * passed as plain values. The root-detection helper provider is instead handed to the handler
 * unresolved, so the handler fetches the helper only when it runs detection. The argument order
 * must match the handler constructor: the helper provider sits fifteenth, and the root detector
 * and dex loader come just before the battery helper, which shifts positions compared with the
 * parent handler's factory.
 */
package com.gallarix.core.retry_msg.impl;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import javax.inject.Provider;
import com.gallarix.core.common.DexLoader;
import com.gallarix.core.common.features.FeatureFlagHandler;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.BatteryUtils;
import com.gallarix.core.common.utils.CommonUtils;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.IRootDetection;
import com.gallarix.core.common.utils.PropertiesUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.configuration.VPNSettingsProvider;
import com.gallarix.core.dao.RetryMsgDao;
import com.gallarix.core.dao.DevicePropertyDao;
import com.gallarix.core.detectors.HeartbleedDetector;
import com.gallarix.core.detectors.adb.AdbPortDetector;
import com.gallarix.core.detectors.root.RootDetector;
import com.gallarix.core.json.GsonUtils;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.work.WorkingManager;
import com.gallarix.core.retry_msg.RetryManager;
import dagger.internal.Factory;
import com.vpn.utils.VpnUtils;

/**
 * Implements dagger's Factory. It keeps no built handler, and each get call constructs a new one
 * from the current provider values.
 */
public final class RootDetectionRetryHandler_Factory implements Factory<RootDetectionRetryHandler> {
  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<DevicePropertyDao> devicePropertyDaoProvider;

  /**
   * Typed as the concrete Utils because the root handler's constructor asks for Utils, unlike the
   * parent handler's factory, which supplies IUtils.
   */
  private final Provider<Utils> utilsProvider;

  private final Provider<HeartbleedDetector> heartbleedDetectorProvider;

  private final Provider<DevicePolicyManager> policyManagerProvider;

  private final Provider<WorkingManager> workingManagerProvider;

  private final Provider<VPNSettingsProvider> settingProvider;

  private final Provider<RetryMsgDao> retryMsgDaoProvider;

  private final Provider<ThreatsProcessor> threatsProcessorProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<CommonUtils> commonUtilsProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<PropertiesUtils> propertiesUtilsProvider;

  private final Provider<IPolicyUtils> policyUtilsProvider;

  /**
   * The only provider passed on as a provider rather than a value. The handler calls get on it
   * when it runs detection, so whether each call yields a new helper depends on the helper's
   * binding.
   */
  private final Provider<IRootDetection> rootDetectionHelperProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<FeatureFlagHandler> featureFlagHandlerProvider;

  private final Provider<VpnUtils> vpnUtilsProvider;

  private final Provider<AdbPortDetector> adbPortDetectorProvider;

  /**
   * Resolved once per handler, so a handler keeps the same detector for its whole life.
   */
  private final Provider<RootDetector> rootDetectorProvider;

  /**
   * Resolved once per handler. The handler asks this loader whether the library is loaded before
   * every detection run.
   */
  private final Provider<DexLoader> dexLoaderProvider;

  private final Provider<BatteryUtils> batteryUtilsProvider;

  /**
   * Stores all twenty-two providers without resolving any of them, so building the factory
   * triggers no dependency creation.
   */
  public RootDetectionRetryHandler_Factory(
      Provider<RetryManager> retryManagerProvider,
      Provider<DevicePropertyDao> devicePropertyDaoProvider,
      Provider<Utils> utilsProvider,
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
      Provider<IRootDetection> rootDetectionHelperProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<FeatureFlagHandler> featureFlagHandlerProvider,
      Provider<VpnUtils> vpnUtilsProvider,
      Provider<AdbPortDetector> adbPortDetectorProvider,
      Provider<RootDetector> rootDetectorProvider,
      Provider<DexLoader> dexLoaderProvider,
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
    this.rootDetectionHelperProvider = rootDetectionHelperProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.featureFlagHandlerProvider = featureFlagHandlerProvider;
    this.vpnUtilsProvider = vpnUtilsProvider;
    this.adbPortDetectorProvider = adbPortDetectorProvider;
    this.rootDetectorProvider = rootDetectorProvider;
    this.dexLoaderProvider = dexLoaderProvider;
    this.batteryUtilsProvider = batteryUtilsProvider;
  }

  @Override
  public RootDetectionRetryHandler get() {
    // Calls get on every provider except the helper provider, in the handler constructor's
    // parameter order. If any provider throws, the exception reaches the caller and no handler is
    // created. Because the helper provider is passed through, a failure to build the helper
    // appears later, inside a detection run, where handleMsg catches it and returns false.
    return new RootDetectionRetryHandler(retryManagerProvider.get(), devicePropertyDaoProvider.get(), utilsProvider.get(), heartbleedDetectorProvider.get(), policyManagerProvider.get(), workingManagerProvider.get(), settingProvider.get(), retryMsgDaoProvider.get(), threatsProcessorProvider.get(), ctxProvider.get(), commonUtilsProvider.get(), persistenceManagerProvider.get(), propertiesUtilsProvider.get(), policyUtilsProvider.get(), rootDetectionHelperProvider, gsonUtilsProvider.get(), featureFlagHandlerProvider.get(), vpnUtilsProvider.get(), adbPortDetectorProvider.get(), rootDetectorProvider.get(), dexLoaderProvider.get(), batteryUtilsProvider.get());
  }

  /**
   * Static equivalent of the public constructor with the same parameter order, for use by
   * component code that builds factories.
   */
  public static RootDetectionRetryHandler_Factory create(
      Provider<RetryManager> retryManagerProvider,
      Provider<DevicePropertyDao> devicePropertyDaoProvider,
      Provider<Utils> utilsProvider,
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
      Provider<IRootDetection> rootDetectionHelperProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<FeatureFlagHandler> featureFlagHandlerProvider,
      Provider<VpnUtils> vpnUtilsProvider,
      Provider<AdbPortDetector> adbPortDetectorProvider,
      Provider<RootDetector> rootDetectorProvider,
      Provider<DexLoader> dexLoaderProvider,
      Provider<BatteryUtils> batteryUtilsProvider) {
    // Passes the providers through unchecked. A null provider fails only when get first calls it,
    // or, for the helper provider, when a detection run first uses it.
    return new RootDetectionRetryHandler_Factory(retryManagerProvider, devicePropertyDaoProvider, utilsProvider, heartbleedDetectorProvider, policyManagerProvider, workingManagerProvider, settingProvider, retryMsgDaoProvider, threatsProcessorProvider, ctxProvider, commonUtilsProvider, persistenceManagerProvider, propertiesUtilsProvider, policyUtilsProvider, rootDetectionHelperProvider, gsonUtilsProvider, featureFlagHandlerProvider, vpnUtilsProvider, adbPortDetectorProvider, rootDetectorProvider, dexLoaderProvider, batteryUtilsProvider);
  }
}
