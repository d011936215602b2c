/*
 * Concrete checker that passes every dependency unchanged to BaseNetworkChecker and adds no
 * behavior of its own beyond the two required hooks.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.google.gson.JsonObject;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import config.ConfigStore;

import httpclient.HttpTransport;
import httpclient.InsecureHttpClient;
import httpclient.Scanner;

import app.core2.ArpHelper;

import javax.inject.Provider;

public class DefaultNetworkChecker extends BaseNetworkChecker {
    public DefaultNetworkChecker(final Provider<Scanner> httpClientProvider, Provider<InsecureHttpClient> requestFactoryProvider, Provider<HttpTransport> responseFactoryProvider, WifiManager wifiManager, AppInfoProvider appInfo, ArpHelper ipFormatter, ConnectivityManager connectivityManager, ConfigStore preferences, Provider<OkHttpClient.Builder> wookieConfigProvider, Interceptor sdkConfig) {
        super(httpClientProvider, requestFactoryProvider, responseFactoryProvider, wifiManager, appInfo, ipFormatter, connectivityManager, preferences, wookieConfigProvider, sdkConfig);
    }

    /**
     * Adds nothing, so getPrefs holds only the standard Wi-Fi properties.
     */
    @Override
    protected void addExtraWifiInfo(JsonObject jsonObject) {

    }

    /**
     * Never skips a check, whatever connection value is passed.
     */
    @Override
    public boolean shouldSkipCheck(String connection) {
        return false;
    }
}
