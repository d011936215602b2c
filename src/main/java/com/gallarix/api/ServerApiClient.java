package com.gallarix.api;

import android.content.Context;
import android.os.Build;

import app.core2.DeviceInfo;
import app.network.AppInfoProvider;
import app.network.EventLogger;
import com.gallarix.storage.DetectionPreferences;
import com.gallarix.header.SettingsItemsKt;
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

    private SettingsItemsKt withPackageInfo(SettingsItemsKt headers) {
        SettingsItemsKt.Builder builder = new SettingsItemsKt.Builder();
        builder.addAll(headers);
        builder.put("package-version", appInfo.getPackageVersion());
        builder.put("os-version", Build.VERSION.RELEASE);
        return builder.build();
    }

    /**
     * Builds the common API headers
     *
     * @return SettingsItemsKt
     */
    private SettingsItemsKt buildHeaders(boolean setSource) {
        SettingsItemsKt.Builder headers = new SettingsItemsKt.Builder();
        headers.addAll(baseHeaders());

        if (setSource) {
            headers.put("source", preferences.getString(DetectionPreferences.PreferenceKey.SERVER_API_SOURCE));
        } else {
            headers.put("schema-version", String.valueOf(1));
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

    public String request(String request, String endpoint, HttpMethod method) {
        SettingsItemsKt headers = this.buildHeaders(false);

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

    byte[] fetchBytes(String jsonString, String url) {
        SettingsItemsKt headers = this.buildHeaders(false);
        HttpRequest request = new HttpRequest.Builder().url(buildUrl(url)).get().headers(headers)
                .retryCount(2).build();
        return executor.executeWithRetry(request);
    }

    public String fastAnalyze(String requestString, String packageVersion) {
        long start = System.nanoTime();
        SettingsItemsKt headers = this.buildHeaders(true);
        String url = buildUrl("v2/fast-analyze") + "?hash=" + packageVersion;
        HttpRequest request = new HttpRequest.Builder().url(url).body(requestString)
                .headers(headers).retryCount(3).build();
        String res = executor.executeAsString(request);

        eventLogger.logDuration(EventLogger.EventKey.Sync_Threat_Factors_Request_Time.getValue(), start);

        return res;
    }

    public void uploadDetectedThreats(String requestString) {
        SettingsItemsKt headers = withPackageInfo(this.baseHeaders());

        String url = buildUrl("v2/upload-detected-threats");
        HttpRequest request = new HttpRequest.Builder().url(url).body(requestString)
                .headers(headers).acceptJson().build();
        executor.executeAsString(request);
    }

    public void keepAlive() {
        SettingsItemsKt headers = withPackageInfo(this.baseHeaders());

        String url = buildUrl("v2/keep-alive");
        HttpRequest request = new HttpRequest.Builder().url(url).body("")
                .headers(headers).acceptJson().build();
        executor.executeAsString(request);
    }

}
