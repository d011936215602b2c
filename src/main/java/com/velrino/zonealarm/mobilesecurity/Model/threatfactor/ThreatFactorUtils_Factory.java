/*
 * A Dagger factory that builds ThreatFactorUtils from five providers, one for each constructor
 * argument. get() asks each provider for a value on every call and builds a new instance each
 * time, so this class does not cache anything. The static create and newInstance methods let
 * generated components either wrap providers or call the constructor with ready values.
 */
package com.velrino.zonealarm.mobilesecurity.Model.threatfactor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import e3.AndroidOChangesUtils;
import e3.PermissionUtils;
import e3.Utils2;

import i4.SdkClientWrapper;

public final class ThreatFactorUtils_Factory implements Factory<ThreatFactorUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<SdkClientWrapper> sdkClientWrapperProvider;

  private final Provider<Utils2> utilsProvider;

  private final Provider<AndroidOChangesUtils> androidOChangesUtilsProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public ThreatFactorUtils_Factory(Provider<Context> contextProvider,
      Provider<SdkClientWrapper> sdkClientWrapperProvider, Provider<Utils2> utilsProvider,
      Provider<AndroidOChangesUtils> androidOChangesUtilsProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.contextProvider = contextProvider;
    this.sdkClientWrapperProvider = sdkClientWrapperProvider;
    this.utilsProvider = utilsProvider;
    this.androidOChangesUtilsProvider = androidOChangesUtilsProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public ThreatFactorUtils get() {
    // The providers are queried in the constructor's parameter order, and each call yields a new
    // ThreatFactorUtils.
    return newInstance(contextProvider.get(), sdkClientWrapperProvider.get(), utilsProvider.get(), androidOChangesUtilsProvider.get(), permissionUtilsProvider.get());
  }

  public static ThreatFactorUtils_Factory create(Provider<Context> contextProvider,
      Provider<SdkClientWrapper> sdkClientWrapperProvider, Provider<Utils2> utilsProvider,
      Provider<AndroidOChangesUtils> androidOChangesUtilsProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    // Only wraps the constructor; the providers are not called until get runs.
    return new ThreatFactorUtils_Factory(contextProvider, sdkClientWrapperProvider, utilsProvider, androidOChangesUtilsProvider, permissionUtilsProvider);
  }

  public static ThreatFactorUtils newInstance(Context context, SdkClientWrapper sdkClientWrapper,
      Utils2 utils, AndroidOChangesUtils androidOChangesUtils, PermissionUtils permissionUtils) {
    // Builds the instance directly from ready values, with no providers involved.
    return new ThreatFactorUtils(context, sdkClientWrapper, utils, androidOChangesUtils, permissionUtils);
  }
}
