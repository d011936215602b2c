/*
 * Dagger factory that builds a BatteryUtils from a PowerManager provider and a FeatureFlagHandler
 * provider; create() is the static entry point that wraps the two providers.
 */
package com.gallarix.core.common.utils;

import android.os.PowerManager;

import javax.inject.Provider;
import com.gallarix.core.common.features.FeatureFlagHandler;
import dagger.internal.Factory;

public final class BatteryUtils_Factory implements Factory<BatteryUtils> {
  private final Provider<PowerManager> powerManagerProvider;
  private final Provider<FeatureFlagHandler> featureFlagHandlerProvider;

  public BatteryUtils_Factory(
      Provider<PowerManager> powerManagerProvider,
      Provider<FeatureFlagHandler> featureFlagHandlerProvider) {
    this.powerManagerProvider = powerManagerProvider;
    this.featureFlagHandlerProvider = featureFlagHandlerProvider;
  }

  @Override
  public BatteryUtils get() {
    // Each call resolves both providers again and returns a new instance; any sharing depends on
    // what the providers themselves return.
    return new BatteryUtils(powerManagerProvider.get(), featureFlagHandlerProvider.get());
  }

  public static BatteryUtils_Factory create(
      Provider<PowerManager> powerManagerProvider,
      Provider<FeatureFlagHandler> featureFlagHandlerProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new BatteryUtils_Factory(powerManagerProvider, featureFlagHandlerProvider);
  }
}
