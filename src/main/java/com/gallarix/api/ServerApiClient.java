/*
 * HTTP client for the backend's v2 endpoints, built on ApiClientBase's URL building, base headers
 * and executor. Generic calls use buildHeaders, which adds either a schema-version or a source
 * header to the base headers. Upload and keep-alive calls instead add app and OS version headers.
 * apiKey and deviceUuid feed the base class from stored preferences.
 */
package com.gallarix.api;

import android.content.Context;
import android.os.Build;

import app.core2.DeviceInfo;
import app.network.AppInfoProvider;
import app.network.EventLogger;
import com.gallarix.storage.DetectionPreferences;
import okhttp3.Headers;
import httpclient.HttpRequest;
import httpclient.RetryingExecutor;
import remote.ApiClientBase;
import net.method.HttpMethod;

public class ServerApiClient extends ApiClientBase {
    private final DetectionPreferences preferences;
    private final EventLogger eventLogger;
    private final AppInfoProvider appInfo;

    ServerApiClient(DeviceInfo deviceInfo, DetectionPreferences preferences,
                    RetryingExecutor executor, EventLogger eventLogger, Context context,
                    AppInfoProvider appInfo) {
        super(context, deviceInfo, executor);
        this.preferences = preferences;
        this.eventLogger = eventLogger;
        this.appInfo = appInfo;
    }

    /**
     * Copies the given headers and sets package-version from AppInfoProvider and os-version from
     * Build.VERSION.RELEASE, replacing any earlier values with those names.
     */
    private Headers withPackageInfo(Headers headers) {
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(headers);
        builder.set("package-version", appInfo.getName());
        builder.set("os-version", Build.VERSION.RELEASE);
        return builder.build();
    }

    /**
     * Builds the common API headers
     *
     * @return the headers
     */
    private Headers buildHeaders(boolean setSource) {
        // setSource true sets the source header from preferences and omits schema-version; false
        // sets schema-version to "1". set replaces any base header of the same name.
        Headers.Builder headers = new Headers.Builder();
        headers.addAll(baseHeaders());

        if (setSource) {
            headers.set("source", preferences.getString(DetectionPreferences.PreferenceKey.SERVER_API_SOURCE));
        } else {
            headers.set("schema-version", String.valueOf(1));
        }

        return headers.build();
    }

    @Override
    protected String apiKey() {
        return preferences.getString(DetectionPreferences.PreferenceKey.API_KEY);
    }

    @Override
    protected String deviceUuid() {
        return preferences.getString(DetectionPreferences.PreferenceKey.DEVICE_UUID);
    }

    /**
     * Sends the request text as the body for POST and PUT and no body for GET, with retryCount 2,
     * and returns the response as a string.
     */
    public String request(String request, String endpoint, HttpMethod method) {
        Headers headers = this.buildHeaders(false);

        HttpRequest.Builder builder = new HttpRequest.Builder().url(buildUrl(endpoint)).headers(headers)
                .retryCount(2);

        switch (method) {
            case GET:
                builder.get();
                break;
            case POST:
                builder.body(request);
                break;
            case PUT:
                builder.put(request);
                break;
        }

        return executor.executeAsString(builder.build());
    }

    /**
     * Issues a GET with the schema-version headers and returns the raw body bytes through the
     * retrying executor.
     */
    byte[] fetchBytes(String jsonString, String endpoint) {
        Headers headers = this.buildHeaders(false);
        HttpRequest request = new HttpRequest.Builder().url(buildUrl(endpoint)).get().headers(headers)
                .retryCount(2).build();
        return executor.executeWithRetry(request);
    }

    /**
     * GET of an endpoint with the common headers plus the given ones; returns the body.
     */
    public byte[] request(String endpoint, Headers extraHeaders) {
        Headers.Builder headers = new Headers.Builder();
        headers.addAll(this.buildHeaders(false));
        // addAll appends, so a header name present in both sets is sent with both values.
        headers.addAll(extraHeaders);
        HttpRequest request = new HttpRequest.Builder().url(buildUrl(endpoint)).get().headers(headers.build())
                .retryCount(2).build();
        return executor.executeWithRetry(request);
    }

    public String fastAnalyze(String requestString, String appId) {
        long start = System.nanoTime();
        // Uses the source header rather than schema-version, and retryCount 3 instead of 2.
        Headers headers = this.buildHeaders(true);
        String url = buildUrl("v2/fast-analyze") + "?hash=" + appId;
        HttpRequest request = new HttpRequest.Builder().url(url).body(requestString)
                .headers(headers).retryCount(3).build();
        String res = executor.executeAsString(request);

        // The duration is measured from before the headers were built, so it covers every attempt
        // the executor makes.
        eventLogger.logDuration(EventLogger.EventKey.Sync_Threat_Factors_Request_Time.getValue(), start);

        return res;
    }

    public void uploadDetectedThreats(String requestString) {
        // Uses only the base headers plus the version headers, with neither source nor
        // schema-version.
        Headers headers = withPackageInfo(this.baseHeaders());

        String url = buildUrl("v2/upload-detected-threats");
        HttpRequest request = new HttpRequest.Builder().url(url).body(requestString)
                .headers(headers).acceptJson().build();
        // The response text is discarded.
        executor.executeAsString(request);
    }

    public void keepAlive() {
        Headers headers = withPackageInfo(this.baseHeaders());

        String url = buildUrl("v2/keep-alive");
        // Posts an empty body with the same header set as the threat upload, and discards the
        // response.
        HttpRequest request = new HttpRequest.Builder().url(url).body("")
                .headers(headers).acceptJson().build();
        executor.executeAsString(request);
    }

}
