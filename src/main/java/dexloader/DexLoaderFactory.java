package dexloader;

import android.content.Context;

import config.ConfigStore;

import app.core2.DeviceInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.network.EventLogger;

/**
 * Builds DexLoader instances from five providers. get() resolves every provider again and returns
 * a new DexLoader each time, so instances are never shared through this factory.
 */
public final class DexLoaderFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<ConfigStore> configProvider;
  private final Provider<DeviceInfo> hasherProvider;
  private final Provider<DexKeySource> keySourceProvider;
  private final Provider<EventLogger> errorReporterProvider;

  public DexLoaderFactory(Provider<Context> contextProvider, Provider<ConfigStore> configProvider, Provider<DeviceInfo> hasherProvider, Provider<DexKeySource> keySourceProvider, Provider<EventLogger> errorReporterProvider) {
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
  public static DexLoaderFactory newFactory(Provider<Context> contextProvider, Provider<ConfigStore> configProvider, Provider<DeviceInfo> hasherProvider, Provider<DexKeySource> keySourceProvider, Provider<EventLogger> errorReporterProvider) {
    return new DexLoaderFactory(contextProvider, configProvider, hasherProvider, keySourceProvider, errorReporterProvider);
  }

  /**
   * Lets callers build a DexLoader from ready values without any providers.
   */
  public static DexLoader newDexLoader(Context context, ConfigStore config, DeviceInfo hasher, DexKeySource keySource, EventLogger errorReporter) {
    return new DexLoader(context, config, hasher, keySource, errorReporter);
  }
}
