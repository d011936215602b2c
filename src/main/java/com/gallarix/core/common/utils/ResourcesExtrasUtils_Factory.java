/*
 * Dagger factory that builds a new ResourcesExtrasUtils from a Resources provider on each get().
 */
package com.gallarix.core.common.utils;

import android.content.res.Resources;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ResourcesExtrasUtils_Factory implements Factory<ResourcesExtrasUtils> {
  private final Provider<Resources> resProvider;

  public ResourcesExtrasUtils_Factory(Provider<Resources> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public ResourcesExtrasUtils get() {
    // Resolves the provider again on every call; create() only wraps it.
    return new ResourcesExtrasUtils(resProvider.get());
  }

  public static ResourcesExtrasUtils_Factory create(Provider<Resources> resProvider) {
    return new ResourcesExtrasUtils_Factory(resProvider);
  }
}
