/*
 * Builds SdkNetworkUtils for dependency injection from eleven providers. Each get call makes a new
 * instance and resolves seven of the providers at that moment. The three HTTP client providers and
 * the OkHttp builder provider are passed on as providers, so SdkNetworkUtils controls when they
 * yield an object. create wraps the constructor, and newInstance builds an instance directly from
 * already resolved values.
 */
package com.gallarix.core.common.utils;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import arp.ArpUtils;

import dao.BasicThreatDao;

import javax.inject.Provider;

import id.DefaultMtpHttpClient;
import id.InsecureMtpHttpClient;
import id.MtpHttpClient;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import persistence.PersistenceManager;

public final class SdkNetworkUtils_Factory implements Provider {
    /**
     * The first three fields are passed to SdkNetworkUtils as providers and never resolved here.
     */
    private final Provider<MtpHttpClient> securedHttpClientProvider;
    private final Provider<InsecureMtpHttpClient> insecureMtpHttpClientProvider;
    private final Provider<DefaultMtpHttpClient> defaultMtpHttpClientProvider;
    /**
     * The fields from wifiManagerProvider through persistenceManagerProvider are each resolved
     * once per get call, in field order.
     */
    private final Provider<WifiManager> wifiManagerProvider;
    private final Provider<CommonUtils> commonUtilsProvider;
    private final Provider<ArpUtils> arpUtilsProvider;
    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<BasicThreatDao> basicThreatDaoProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    /**
     * Passed through like the HTTP client providers, so each builder is created only when
     * SdkNetworkUtils asks for one.
     */
    private final Provider<OkHttpClient.Builder> builderProvider;
    /**
     * Resolved per get call; the resulting Interceptor becomes the parent's security interceptor
     * argument.
     */
    private final Provider<Interceptor> interceptorProvider;

    /**
     * Only stores the providers. Nothing is resolved until get, so building the factory creates no
     * network objects.
     */
    public SdkNetworkUtils_Factory(Provider<MtpHttpClient> securedHttpClientProvider,
                                   Provider<InsecureMtpHttpClient> insecureMtpHttpClientProvider,
                                   Provider<DefaultMtpHttpClient> defaultMtpHttpClientProvider, Provider<WifiManager> wifiManagerProvider,
                                   Provider<CommonUtils> commonUtilsProvider, Provider<ArpUtils> arpUtilsProvider,
                                   Provider<ConnectivityManager> connectivityManagerProvider, Provider<BasicThreatDao> basicThreatDaoProvider,
                                   Provider<PersistenceManager> persistenceManagerProvider,
                                   Provider<OkHttpClient.Builder> builderProvider,
                                   Provider<Interceptor> interceptorProvider) {
        this.securedHttpClientProvider = securedHttpClientProvider;
        this.insecureMtpHttpClientProvider = insecureMtpHttpClientProvider;
        this.defaultMtpHttpClientProvider = defaultMtpHttpClientProvider;
        this.wifiManagerProvider = wifiManagerProvider;
        this.commonUtilsProvider = commonUtilsProvider;
        this.arpUtilsProvider = arpUtilsProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.basicThreatDaoProvider = basicThreatDaoProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.builderProvider = builderProvider;
        this.interceptorProvider = interceptorProvider;
    }

    /**
     * Every call creates a new SdkNetworkUtils and calls get on seven providers, which may
     * themselves create new objects each time. The argument order must match newInstance: changing
     * one position without the other would mismatch same-typed arguments, which the compiler might
     * not catch.
     */
    @Override
    public SdkNetworkUtils get() {
        return newInstance(this.securedHttpClientProvider, this.insecureMtpHttpClientProvider,
                this.defaultMtpHttpClientProvider,
                this.wifiManagerProvider.get(), this.commonUtilsProvider
                        .get(), this.arpUtilsProvider.get(),
                this.connectivityManagerProvider.get(),
                this.basicThreatDaoProvider.get(),
                this.persistenceManagerProvider.get(), this.builderProvider,
                this.interceptorProvider.get());
    }

    /**
     * Same as calling the constructor; the argument order matches it one to one.
     */
    public static SdkNetworkUtils_Factory create(Provider<MtpHttpClient> securedHttpClientProvider,
                                                 Provider<InsecureMtpHttpClient> insecureMtpHttpClientProvider,
                                                 Provider<DefaultMtpHttpClient> defaultMtpHttpClientProvider,
                                                 Provider<WifiManager> wifiManagerProvider,
                                                 Provider<CommonUtils> commonUtilsProvider,
                                                 Provider<ArpUtils> arpUtilsProvider,
                                                 Provider<ConnectivityManager> connectivityManagerProvider,
                                                 Provider<BasicThreatDao> basicThreatDaoProvider,
                                                 Provider<PersistenceManager> persistenceManagerProvider,
                                                 Provider<OkHttpClient.Builder> builderProvider,
                                                 Provider<Interceptor> interceptorProvider) {
        return new SdkNetworkUtils_Factory(securedHttpClientProvider, insecureMtpHttpClientProvider,
                defaultMtpHttpClientProvider, wifiManagerProvider, commonUtilsProvider, arpUtilsProvider,
                connectivityManagerProvider, basicThreatDaoProvider, persistenceManagerProvider, builderProvider,
                interceptorProvider);
    }

    /**
     * Takes four providers and seven resolved values in the SdkNetworkUtils constructor's order
     * and calls that constructor, with no resolution or caching here.
     */
    public static SdkNetworkUtils newInstance(Provider<MtpHttpClient> securedHttpClientProvider,
                                              Provider<InsecureMtpHttpClient> insecureMtpHttpClientProvider,
                                              Provider<DefaultMtpHttpClient> defaultMtpHttpClientProvider,
                                              WifiManager wifiManager, CommonUtils commonUtils, ArpUtils arpUtils,
                                              ConnectivityManager connectivityManager, BasicThreatDao basicThreatDao,
                                              PersistenceManager persistenceManager,
                                              Provider<OkHttpClient.Builder> builderProvider, Interceptor interceptor) {
        return new SdkNetworkUtils(securedHttpClientProvider, insecureMtpHttpClientProvider,
                defaultMtpHttpClientProvider, wifiManager, commonUtils, arpUtils, connectivityManager,
                basicThreatDao, persistenceManager, builderProvider, interceptor);
    }
}
