package com.gallarix.core.common.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gallarix.core.common.http.IHttpResponse;
import com.gallarix.core.common.http.IMtpHttpClient;
import com.gallarix.core.model.IExternalMitmSite;

import java.security.cert.X509Certificate;
import java.util.List;

public interface INetworkUtils {

    int getConnectivityType();

    String headersListToString(List<String> headers);

    IHttpResponse httpGet(String url, String[] headers);

    IHttpResponse httpGetNoPublicKey(String url, String[] headers);

    IMtpHttpClient getMtpHttpClient();

    IMtpHttpClient getMtpHttpClientNoPublicKey();

    /**
     * Check if we are behind a captive portal.
     */
    ICaptiveResult isCaptive(IHttpResponse ignoreResponse, String knownRedirect);

    ICaptiveResult isCaptive(String knownRedirect);

    JsonElement printCert(X509Certificate[] x509Certificates);

    boolean canCheckMitm();

    List<IExternalMitmSite> getExternalMitmSites();

    boolean shouldCheckExternalSites();

    String getMitmSiteDomain();

    boolean getBooleanKey(String key);

    JsonElement getWifiDetails();

    /**
     * Adds default connectivity data to the given JsonObject.
     */
    JsonObject addDefaultConnectionData(JsonObject jsonObject);

    /**
     * Adds default connectivity data to the given JsonObject.
     */
    JsonObject addDefaultConnectionData(JsonObject jsonObject, ICaptiveResult captiveResult);

    /**
     * Adds connection data to a json object
     * @param resultAsJson The json object to add the data to
     * @param captiveResult connection details
     */
    void addConnectionData(JsonObject resultAsJson, ICaptiveResult captiveResult);

    String SHOULD_CHECK_SELF_REDIRECT = "should_check_self_redirect";

    boolean isWifiConnected();

    /**
     * Plain int constants, not an enum, so any int is accepted where one is expected. Compare
     * against these names rather than literals.
     */
    class ConnectivityType {
        public static final int NETWORK_OFF = 0;
        public static final int WIFI = 1;
        public static final int CELLULAR = 2;
        public static final int BLUETOOTH = 3;
        public static final int ETHERNET = 4;
    }
}
