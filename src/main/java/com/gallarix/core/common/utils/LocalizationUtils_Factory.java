/*
 * Builds LocalizationUtils for Dagger in two steps. get() calls the no-arg constructor, then sets
 * the context through LocalizationUtils_MembersInjector.injectMContext, so the field is filled by
 * injection after construction. Each get() returns a new instance, and calling newInstance alone
 * leaves the context null.
 */
package com.gallarix.core.common.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizationUtils_Factory implements Factory<LocalizationUtils> {
  private final Provider<Context> mContextProvider;

  public LocalizationUtils_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public LocalizationUtils get() {
    LocalizationUtils instance = newInstance();
    LocalizationUtils_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  public static LocalizationUtils_Factory create(Provider<Context> mContextProvider) {
    return new LocalizationUtils_Factory(mContextProvider);
  }

  public static LocalizationUtils newInstance() {
    return new LocalizationUtils();
  }
}
