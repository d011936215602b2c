/*
 * Sets the dependencies of an ApiRequestWorker after it is constructed. On every call,
 * injectMembers pulls one instance from each of four providers and writes them in order: first the
 * base worker's WorkManagerInMemoryTracker, then cacheUtils, simpleAjaxUtils and
 * vpnSettingsProvider. Each static inject method assigns one field. This works because those
 * fields are package-private in ApiRequestWorker and this class shares its package.
 */
package com.gallarix.core.server;

import com.gallarix.core.common.utils.CacheUtils;
import com.gallarix.core.common.work.BaseCoreWorker_MembersInjector;
import com.gallarix.core.configuration.VPNSettingsProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

import ajax.AjaxUtils;

import workmanager.WorkManagerInMemoryTracker;

public final class ApiRequestWorker_MembersInjector implements MembersInjector<ApiRequestWorker> {
  /**
   * Each provider is asked again on every injection, so whether workers share an instance depends
   * on the provider.
   */
  private final Provider<WorkManagerInMemoryTracker> workManagerInMemoryTrackerProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<AjaxUtils> simpleAjaxUtilsProvider;

  private final Provider<VPNSettingsProvider> vpnSettingsProvider;

  public ApiRequestWorker_MembersInjector(
      Provider<WorkManagerInMemoryTracker> workManagerInMemoryTrackerProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<AjaxUtils> simpleAjaxUtilsProvider,
      Provider<VPNSettingsProvider> vpnSettingsProvider) {
    this.workManagerInMemoryTrackerProvider = workManagerInMemoryTrackerProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.simpleAjaxUtilsProvider = simpleAjaxUtilsProvider;
    this.vpnSettingsProvider = vpnSettingsProvider;
  }

  /**
   * Builds an injector around the four providers, in the same argument order as the constructor.
   */
  public static MembersInjector<ApiRequestWorker> create(
      Provider<WorkManagerInMemoryTracker> workManagerInMemoryTrackerProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<AjaxUtils> simpleAjaxUtilsProvider,
      Provider<VPNSettingsProvider> vpnSettingsProvider) {
    return new ApiRequestWorker_MembersInjector(workManagerInMemoryTrackerProvider, cacheUtilsProvider, simpleAjaxUtilsProvider, vpnSettingsProvider);
  }

  public static void injectCacheUtils(ApiRequestWorker instance, CacheUtils cacheUtils) {
    instance.cacheUtils = cacheUtils;
  }

  public static void injectSimpleAjaxUtils(ApiRequestWorker instance, AjaxUtils simpleAjaxUtils) {
    instance.simpleAjaxUtils = simpleAjaxUtils;
  }

  public static void injectVpnSettingsProvider(ApiRequestWorker instance,
      VPNSettingsProvider vpnSettingsProvider) {
    instance.vpnSettingsProvider = vpnSettingsProvider;
  }

  @Override
  public void injectMembers(ApiRequestWorker instance) {
    // The base class's field is set before the worker's own, through the base class's injector; if
    // any provider throws, the later fields stay unset.
    BaseCoreWorker_MembersInjector.injectWorkManagerInMemoryTracker(instance, workManagerInMemoryTrackerProvider.get());
    injectCacheUtils(instance, cacheUtilsProvider.get());
    injectSimpleAjaxUtils(instance, simpleAjaxUtilsProvider.get());
    injectVpnSettingsProvider(instance, vpnSettingsProvider.get());
  }
}
