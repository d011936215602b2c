package com.gallarix.core.common.utils;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import arp.ArpUtils;

import dao.BasicThreatDao;

import fg.a_2;

import id.DefaultMtpHttpClient;
import id.InsecureMtpHttpClient;
import id.MtpHttpClient;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import persistence.PersistenceManager;

/**
 * Builds SdkNetworkUtils from one provider per constructor dependency. It keeps no built instance
 * of its own.
 */
public final class SdkNetworkUtils_Factory implements a_2 {
    private final a_2<MtpHttpClient> securedHttpClientProvider;
    private final a_2<InsecureMtpHttpClient> insecureMtpHttpClientProvider;
    private final a_2<DefaultMtpHttpClient> defaultMtpHttpClientProvider;
    private final a_2<WifiManager> wifiManagerProvider;
    private final a_2<CommonUtils> commonUtilsProvider;
    private final a_2<ArpUtils> arpUtilsProvider;
    private final a_2<ConnectivityManager> connectivityManagerProvider;
    private final a_2<BasicThreatDao> basicThreatDaoProvider;
    private final a_2<PersistenceManager> persistenceManagerProvider;
    private final a_2<OkHttpClient.Builder> builderProvider;
    private final a_2<Interceptor> interceptorProvider;

    public SdkNetworkUtils_Factory(a_2<MtpHttpClient> securedHttpClientProvider,
                                   a_2<InsecureMtpHttpClient> insecureMtpHttpClientProvider,
                                   a_2<DefaultMtpHttpClient> defaultMtpHttpClientProvider, a_2<WifiManager> wifiManagerProvider,
                                   a_2<CommonUtils> commonUtilsProvider, a_2<ArpUtils> arpUtilsProvider,
                                   a_2<ConnectivityManager> connectivityManagerProvider, a_2<BasicThreatDao> basicThreatDaoProvider,
                                   a_2<PersistenceManager> persistenceManagerProvider,
                                   a_2<OkHttpClient.Builder> builderProvider,
                                   a_2<Interceptor> interceptorProvider) {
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

    @Override
    public SdkNetworkUtils get() {
        // The three HTTP client providers and builderProvider are handed over unresolved, because
        // the constructor takes providers for them. Every other dependency is resolved here with
        // get(), once per call. Each call builds a new SdkNetworkUtils.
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
     * Equivalent to the constructor; each call returns a new factory.
     */
    public static SdkNetworkUtils_Factory create(a_2<MtpHttpClient> securedHttpClientProvider,
                                                 a_2<InsecureMtpHttpClient> insecureMtpHttpClientProvider,
                                                 a_2<DefaultMtpHttpClient> defaultMtpHttpClientProvider,
                                                 a_2<WifiManager> wifiManagerProvider,
                                                 a_2<CommonUtils> commonUtilsProvider,
                                                 a_2<ArpUtils> arpUtilsProvider,
                                                 a_2<ConnectivityManager> connectivityManagerProvider,
                                                 a_2<BasicThreatDao> basicThreatDaoProvider,
                                                 a_2<PersistenceManager> persistenceManagerProvider,
                                                 a_2<OkHttpClient.Builder> builderProvider,
                                                 a_2<Interceptor> interceptorProvider) {
        return new SdkNetworkUtils_Factory(securedHttpClientProvider, insecureMtpHttpClientProvider,
                defaultMtpHttpClientProvider, wifiManagerProvider, commonUtilsProvider, arpUtilsProvider,
                connectivityManagerProvider, basicThreatDaoProvider, persistenceManagerProvider, builderProvider,
                interceptorProvider);
    }

    /**
     * The caller resolves the plain dependencies. The three client providers differ only in type
     * argument, so the order must match the SdkNetworkUtils constructor. The interceptor becomes
     * its sndSecurityHttpInterceptor.
     */
    public static SdkNetworkUtils newInstance(a_2<MtpHttpClient> securedHttpClientProvider,
                                              a_2<InsecureMtpHttpClient> insecureMtpHttpClientProvider,
                                              a_2<DefaultMtpHttpClient> defaultMtpHttpClientProvider,
                                              WifiManager wifiManager, CommonUtils commonUtils, ArpUtils arpUtils,
                                              ConnectivityManager connectivityManager, BasicThreatDao basicThreatDao,
                                              PersistenceManager persistenceManager,
                                              a_2<OkHttpClient.Builder> builderProvider, Interceptor interceptor) {
        return new SdkNetworkUtils(securedHttpClientProvider, insecureMtpHttpClientProvider,
                defaultMtpHttpClientProvider, wifiManager, commonUtils, arpUtils, connectivityManager,
                basicThreatDao, persistenceManager, builderProvider, interceptor);
    }
}
