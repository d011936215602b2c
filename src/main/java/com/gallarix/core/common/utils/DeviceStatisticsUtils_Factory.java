/*
 * Builds DeviceStatisticsUtils objects for Dagger. The constructor keeps four providers. Each
 * get() call pulls one value from every provider and hands them to newInstance, which calls the
 * DeviceStatisticsUtils constructor, so every get() builds a fresh object. create() is the static
 * way to obtain the factory, and newInstance() serves callers that already hold the four
 * dependencies.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.configuration.VPNSettingsProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

import network.AjaxUtils;

public final class DeviceStatisticsUtils_Factory implements Factory<DeviceStatisticsUtils> {
  private final Provider<VPNSettingsProvider> vpnSettingsProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<AjaxUtils> simpleAjaxUtilsProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public DeviceStatisticsUtils_Factory(Provider<VPNSettingsProvider> vpnSettingsProvider,
      Provider<Utils> utilsProvider, Provider<AjaxUtils> simpleAjaxUtilsProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.vpnSettingsProvider = vpnSettingsProvider;
    this.utilsProvider = utilsProvider;
    this.simpleAjaxUtilsProvider = simpleAjaxUtilsProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public DeviceStatisticsUtils get() {
    // Arguments follow the parameter order of the DeviceStatisticsUtils constructor. Reordering
    // the providers without matching that order would feed the wrong dependency or stop the call
    // from compiling.
    return newInstance(
        vpnSettingsProvider.get(),
        utilsProvider.get(),
        simpleAjaxUtilsProvider.get(),
        persistenceManagerProvider.get());
  }

  public static DeviceStatisticsUtils_Factory create(Provider<VPNSettingsProvider> vpnSettingsProvider,
      Provider<Utils> utilsProvider, Provider<AjaxUtils> simpleAjaxUtilsProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new DeviceStatisticsUtils_Factory(vpnSettingsProvider, utilsProvider, simpleAjaxUtilsProvider, persistenceManagerProvider);
  }

  public static DeviceStatisticsUtils newInstance(VPNSettingsProvider vpnSettingsProvider,
      Utils utils, AjaxUtils simpleAjaxUtils, PersistenceManager persistenceManager) {
    return new DeviceStatisticsUtils(vpnSettingsProvider, utils, simpleAjaxUtils, persistenceManager);
  }
}
