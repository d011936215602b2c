/*
 * Dagger factory that builds a new PropertiesUtils from an AssetManager provider on each get().
 * Each construction reads the attributes asset again into the shared static maps.
 */
package com.gallarix.core.common.utils;

import android.content.res.AssetManager;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PropertiesUtils_Factory implements Factory<PropertiesUtils> {
  private final Provider<AssetManager> assetManagerProvider;

  public PropertiesUtils_Factory(Provider<AssetManager> assetManagerProvider) {
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public PropertiesUtils get() {
    // Resolves the provider again on every call.
    return new PropertiesUtils(assetManagerProvider.get());
  }

  public static PropertiesUtils_Factory create(Provider<AssetManager> assetManagerProvider) {
    return new PropertiesUtils_Factory(assetManagerProvider);
  }
}
