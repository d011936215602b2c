/*
 * Fills the package-private mContext field of LocalizationUtils with a Context taken from the
 * provider. injectMembers serves objects created elsewhere, and the static injectMContext is also
 * called by LocalizationUtils_Factory. Both must stay in the same package as the field.
 */
package com.gallarix.core.common.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalizationUtils_MembersInjector implements MembersInjector<LocalizationUtils> {
  private final Provider<Context> mContextProvider;

  public LocalizationUtils_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<LocalizationUtils> create(Provider<Context> mContextProvider) {
    return new LocalizationUtils_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(LocalizationUtils instance) {
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(LocalizationUtils instance, Context mContext) {
    instance.mContext = mContext;
  }
}
