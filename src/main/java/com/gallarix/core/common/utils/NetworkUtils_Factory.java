/*
 * Builds NetworkUtils for Dagger from thirteen dependencies. Eight are resolved in get() and
 * passed as objects. The other five are passed on as Provider objects: the three HTTP client
 * providers, the ITrackerUtils provider and the OkHttpClient.Builder provider. For those five,
 * NetworkUtils decides when and how often to call get(). Each get() constructs a new NetworkUtils,
 * and create() is the static way to obtain the factory.
 */
package com.gallarix.core.common.utils;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.gallarix.core.common.prefs.PersistenceManager;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dao.BasicThreatDao;

import http.DefaultHttpClient;
import http.InsecureHttpClient;
import http.SecuredHttpClient;

public final class NetworkUtils_Factory implements Factory<NetworkUtils> {
  /**
   * This provider and the two below it are handed to NetworkUtils unresolved, so this factory
   * itself never calls get() on an HTTP client provider.
   */
  private final Provider<SecuredHttpClient> securedHttpClientProvider;

  private final Provider<InsecureHttpClient> insecureMtpHttpClientProvider;

  private final Provider<DefaultHttpClient> defaultMtpHttpClientProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<CommonUtils> commonUtilsProvider;

  private final Provider<ArpUtils> arpUtilsProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<BasicThreatDao> basicThreatDaoProvider;

  /**
   * Resolved afresh on each get(), like the other plain dependencies.
   */
  private final Provider<GeoLocationUtils> geoLocationUtilsProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  /**
   * Also passed on unresolved; this factory never calls get() on it.
   */
  private final Provider<ITrackerUtils> crashTrackerUtilsProvider;

  /**
   * Passed as a Provider, so NetworkUtils obtains OkHttpClient.Builder values itself; this factory
   * never calls get() on it.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  /**
   * Unlike the builder, the Interceptor is resolved once per get(), and NetworkUtils receives that
   * object.
   */
  private final Provider<Interceptor> interceptorProvider;

  public NetworkUtils_Factory(Provider<SecuredHttpClient> securedHttpClientProvider,
      Provider<InsecureHttpClient> insecureMtpHttpClientProvider,
      Provider<DefaultHttpClient> defaultMtpHttpClientProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<CommonUtils> commonUtilsProvider,
      Provider<ArpUtils> arpUtilsProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BasicThreatDao> basicThreatDaoProvider,
      Provider<GeoLocationUtils> geoLocationUtilsProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ITrackerUtils> crashTrackerUtilsProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<Interceptor> interceptorProvider) {
    this.securedHttpClientProvider = securedHttpClientProvider;
    this.insecureMtpHttpClientProvider = insecureMtpHttpClientProvider;
    this.defaultMtpHttpClientProvider = defaultMtpHttpClientProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.commonUtilsProvider = commonUtilsProvider;
    this.arpUtilsProvider = arpUtilsProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.basicThreatDaoProvider = basicThreatDaoProvider;
    this.geoLocationUtilsProvider = geoLocationUtilsProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.crashTrackerUtilsProvider = crashTrackerUtilsProvider;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public NetworkUtils get() {
    // The mix of Provider arguments and resolved arguments must line up position by position with
    // newInstance and the NetworkUtils constructor. Swapping one kind for the other changes when
    // that dependency is resolved, or stops the call from compiling.
    return newInstance(securedHttpClientProvider, insecureMtpHttpClientProvider, defaultMtpHttpClientProvider, wifiManagerProvider.get(), commonUtilsProvider.get(), arpUtilsProvider.get(), connectivityManagerProvider.get(), basicThreatDaoProvider.get(), geoLocationUtilsProvider.get(), persistenceManagerProvider.get(), crashTrackerUtilsProvider, builderProvider, interceptorProvider.get());
  }

  /**
   * Only stores the thirteen providers; nothing is resolved until get() runs.
   */
  public static NetworkUtils_Factory create(Provider<SecuredHttpClient> securedHttpClientProvider,
      Provider<InsecureHttpClient> insecureMtpHttpClientProvider,
      Provider<DefaultHttpClient> defaultMtpHttpClientProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<CommonUtils> commonUtilsProvider,
      Provider<ArpUtils> arpUtilsProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BasicThreatDao> basicThreatDaoProvider,
      Provider<GeoLocationUtils> geoLocationUtilsProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ITrackerUtils> crashTrackerUtilsProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<Interceptor> interceptorProvider) {
    return new NetworkUtils_Factory(securedHttpClientProvider, insecureMtpHttpClientProvider, defaultMtpHttpClientProvider, wifiManagerProvider, commonUtilsProvider, arpUtilsProvider, connectivityManagerProvider, basicThreatDaoProvider, geoLocationUtilsProvider, persistenceManagerProvider, crashTrackerUtilsProvider, builderProvider, interceptorProvider);
  }

  /**
   * Callers that build NetworkUtils directly pass the five provider-typed arguments as Provider
   * objects and the rest as ready instances.
   */
  public static NetworkUtils newInstance(
      Provider<SecuredHttpClient> securedHttpClientProvider,
      Provider<InsecureHttpClient> insecureMtpHttpClientProvider,
      Provider<DefaultHttpClient> defaultMtpHttpClientProvider, WifiManager wifiManager,
      CommonUtils commonUtils, ArpUtils arpUtils, ConnectivityManager connectivityManager,
      BasicThreatDao basicThreatDao, GeoLocationUtils geoLocationUtils,
      PersistenceManager persistenceManager,
      Provider<ITrackerUtils> crashTrackerUtilsProvider, Provider<OkHttpClient.Builder> builderProvider,
      Interceptor interceptor) {
    return new NetworkUtils(securedHttpClientProvider, insecureMtpHttpClientProvider, defaultMtpHttpClientProvider, wifiManager, commonUtils, arpUtils, connectivityManager, basicThreatDao, geoLocationUtils, persistenceManager, crashTrackerUtilsProvider, builderProvider, interceptor);
  }
}
