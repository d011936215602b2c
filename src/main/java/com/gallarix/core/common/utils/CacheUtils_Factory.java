/*
 * Supplies CacheUtils objects for dependency injection: get asks the stored Context provider at
 * call time, and newInstance builds a new CacheUtils around that Context.
 */
package com.gallarix.core.common.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheUtils_Factory implements Factory<CacheUtils> {
  private final Provider<Context> contextProvider;

  public CacheUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheUtils get() {
    return newInstance(contextProvider.get());
  }

  public static CacheUtils_Factory create(Provider<Context> contextProvider) {
    return new CacheUtils_Factory(contextProvider);
  }

  public static CacheUtils newInstance(Context context) {
    return new CacheUtils(context);
  }
}
