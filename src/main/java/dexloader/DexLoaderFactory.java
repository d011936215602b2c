package dexloader;

import android.content.Context;

import config.ConfigStore;

import app.core2.DeviceInfo;

import ii.a_2;

import mg.d_2;

import app.network.EventLogger;

/**
 * Builds DexLoader instances from five providers. get() resolves every provider again and returns
 * a new DexLoader each time, so instances are never shared through this factory.
 */
public final class DexLoaderFactory implements d_2 {
  private final a_2<Context> contextProvider;
  private final a_2<ConfigStore> configProvider;
  private final a_2<DeviceInfo> hasherProvider;
  private final a_2<DexKeySource> keySourceProvider;
  private final a_2<EventLogger> errorReporterProvider;

  public DexLoaderFactory(a_2<Context> contextProvider, a_2<ConfigStore> configProvider, a_2<DeviceInfo> hasherProvider, a_2<DexKeySource> keySourceProvider, a_2<EventLogger> errorReporterProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.hasherProvider = hasherProvider;
    this.keySourceProvider = keySourceProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DexLoader get() {
    // Providers are read in constructor-parameter order on every call.
    return newDexLoader(contextProvider.get(), configProvider.get(), hasherProvider.get(), keySourceProvider.get(), errorReporterProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static DexLoaderFactory newFactory(a_2<Context> contextProvider, a_2<ConfigStore> configProvider, a_2<DeviceInfo> hasherProvider, a_2<DexKeySource> keySourceProvider, a_2<EventLogger> errorReporterProvider) {
    return new DexLoaderFactory(contextProvider, configProvider, hasherProvider, keySourceProvider, errorReporterProvider);
  }

  /**
   * Lets callers build a DexLoader from ready values without any providers.
   */
  public static DexLoader newDexLoader(Context context, ConfigStore config, DeviceInfo hasher, DexKeySource keySource, EventLogger errorReporter) {
    return new DexLoader(context, config, hasher, keySource, errorReporter);
  }
}
