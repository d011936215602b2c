/*
 * Extends NetworkUtils with a constructor that takes the same eleven arguments and hands them to
 * the parent unchanged. It overrides one protected hook that takes the result JsonObject, so that
 * hook leaves the object as it was. All other behavior is inherited from NetworkUtils.
 */
package com.gallarix.core.common.utils;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.google.gson.JsonObject;

import arp.ArpUtils;

import dao.BasicThreatDao;

import javax.inject.Provider;

import id.DefaultMtpHttpClient;
import id.InsecureMtpHttpClient;
import id.MtpHttpClient;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import persistence.PersistenceManager;

/**
 * An overridden NetworkUtils class that doesn't report geolocation data
 */
public class SdkNetworkUtils extends NetworkUtils {

    /**
     * The three client providers and the builder provider arrive unresolved, so NetworkUtils
     * decides when to create those objects.
     */
    public SdkNetworkUtils(Provider<MtpHttpClient> securedHttpClientProvider,
                           Provider<InsecureMtpHttpClient> insecureMtpHttpClientProvider,
                           Provider<DefaultMtpHttpClient> defaultMtpHttpClientProvider,
                           WifiManager wifiManager, CommonUtils commonUtils,
                           ArpUtils arpUtils, ConnectivityManager connectivityManager,
                           BasicThreatDao basicThreatDao, PersistenceManager persistentManager,
                           Provider<OkHttpClient.Builder> builderProvider,
                           Interceptor sndSecurityHttpInterceptor) {
        // The argument order must match the NetworkUtils constructor exactly. The last argument
        // fills the parent's security interceptor slot.
        super(securedHttpClientProvider, insecureMtpHttpClientProvider, defaultMtpHttpClientProvider,
                wifiManager, commonUtils, arpUtils, connectivityManager,
                basicThreatDao, persistentManager, builderProvider,
                sndSecurityHttpInterceptor);
    }

    /**
     * Returns without touching resultAsJson, so the object is passed on with only what other steps
     * put there.
     */
    @Override
    protected void addGeoLocationData(JsonObject resultAsJson) {
        // do not add location data for sdk app
    }
}
