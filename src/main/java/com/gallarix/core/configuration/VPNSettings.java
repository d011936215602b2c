package com.gallarix.core.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gallarix.core.shared.model.LeanDeviceConfiguration;

import text.StringUtils;
import okhttp3.HttpUrl;

import java.util.Map;
import java.util.Objects;

/**
 * Class that provide api servers url and other configurations.
 */
public class VPNSettings {
    public static final String HEADER_SBM_API_KEY = "X-sbm-api-key";
    private static final String QUERY_DEVICE_HASH = "device_hash";

    /**
     * These paths are static and not final, so code in this package can reassign them. The URL
     * getters read them on every call.
     */
    static String URL_SHARING = "device-registration/v1/device_event";
    static String URL_KEEP_ALIVE = "device-registration/v1/device_keep_alive";
    static String URL_ANALYTICS_EVENTS = "device-registration/v1/upload_client_data";
    public static String URL_UPDATE_PUSH_TOKEN = "device-registration/v1/change_gcm";
    public static String URL_REPORT_ALERT = "device-registration/v1/report_alert";
    public static final String URL_INSERT_DEVICE_DETECTED_ATTR = "/device-registration/v1/insert_device_detected_attributes";
    public static String URL_INSERT_PROPERTIES = "device-registration/v1/insert_device_properties";
    public static String URL_QUERY_APPS_TO_UPLOAD = "device-registration/v1/device_app/query_apps_to_upload";
    public static String URL_VERIFY_BEFORE_UPLOAD_APP = "/device-registration/v1/device_app/verify_before_upload_app";
    public static String URL_GET_UPLOAD_APP_URL = "/device-registration/v1/device_app/get_upload_app_url";
    public static String URL_UPDATE_APPLIST = "device-registration/v1/update_app_list";


    @Expose
    @SerializedName("uploadServer")
    private String mUploadServer;

    /**
     * HTTP or Https flag indicating while flow to use while communicating with the gateway server
     */
    @Expose
    @SerializedName("http")
    private String mHttp = "https";

    /**
     * Hashed device unique identifier
     */
    @Expose
    @SerializedName("_hashedDeviceId")
    private String mHashedDeviceId;

    /**
     * Used by Gson and as the fallback when nothing can be loaded. Server and device hash stay
     * null, and the scheme is "https".
     */
    public VPNSettings() {
    }

    /**
     * Copies the three values as given, so a null http from leanConfig replaces the "https"
     * default.
     */
    public VPNSettings(LeanDeviceConfiguration leanConfig) {
        mHttp = leanConfig.getHttp();
        mUploadServer = leanConfig.getUploadServer();
        mHashedDeviceId = leanConfig.getHashedDeviceId();
    }

    /**
     * Retieves domain for real time report server
     * @param serverName the gallarix upload server uri
     * @return real time server domain
     */
    private String getRealTimeDomain(final String serverName) {
        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character. For example, "a.b.c" gives "a", and a name without dots comes back
        // whole.
        String[] serverFields = serverName.split("\\.");

        // A name made only of dots splits into an empty array, which is why the null branch
        // exists.
        return serverFields.length > 0 ? serverFields[0] : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VPNSettings that = (VPNSettings) o;

        // Compares the same three fields that hashCode combines, so equal objects hash alike.
        if (!Objects.equals(mUploadServer, that.mUploadServer)) return false;
        if (!Objects.equals(mHttp, that.mHttp)) return false;
        return Objects.equals(mHashedDeviceId, that.mHashedDeviceId);

    }

    String formatGwUrl(String context) {
        return formatGwUrl(context, true);
    }

    String formatGwUrl(String context, boolean withHashedDeviceId) {
        return formatGwUrl(context, withHashedDeviceId, null);
    }

    /**
     * HttpUrl percent-encodes the host and the query values, while the path is taken as already
     * encoded. Extra parameters follow device_hash in map iteration order, and a repeated name is
     * added again rather than replaced.
     */
    String formatGwUrl(String context, boolean withHashedDeviceId, Map<String, String> extraParams) {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme(mHttp)
                .host(mUploadServer)
                .encodedPath(context.startsWith("/") ? context : "/" + context);
        if (withHashedDeviceId) {
            urlBuilder.addQueryParameter(QUERY_DEVICE_HASH, mHashedDeviceId);
        }
        if (extraParams != null) {
            for (Map.Entry<String, String> param : extraParams.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return urlBuilder
                .build()
                .toString();
    }

    /**
     * Retrieves analytics events upload url.
     *
     * @return gateway server URL for uploading user-generated analytics event details.
     */
    public String getAnalyticsEventsUrl() {
        return formatGwUrl(URL_ANALYTICS_EVENTS);
    }

    /**
     * Retrieves relative api url
     *
     * @param apiClass api class
     * @return formatted api URL
     */
    public String getApiUrl(final String apiClass) {
        // Unlike formatGwUrl, the String.format builders insert their values without encoding, so
        // callers must pass values that are already safe in a URL.
        return String.format(mHttp + "://%s/device-registration/v1/api?device_hash=%s&apiClass=%s",
                mUploadServer, getHashedDeviceId(), apiClass);
    }

    /**
     * Retrieves app analysis result url
     *
     * @param appId application id (sha256)
     * @return formatted api URL
     */
    public String getAppAnalysisUrl(String appId) {
        return String.format("%s://%s/device-registration/v1/analysis-result/result?sha256=%s&device_hash=%s",
                mHttp, mUploadServer, appId, mHashedDeviceId);
    }

    /**
     * Retrieves app upload url.
     *
     * @param deviceId - hashed user device ID
     * @return gateway server URL for uploading user-registered applications.
     */
    public String getAppsUploadUrl(final String deviceId) {
        return String.format(mHttp + "://%s/device-registration/v1/app/upload_app?device_hash=%s", mUploadServer, deviceId);
    }

    /**
     * Retrieves certificate sign url.
     *
     * @param hashedDeviceId - user device ID
     * @return gateway server URL for certificate signing.
     */
    public String getCertificateSignUrl(String hashedDeviceId) {
        return mHttp + "://" + mUploadServer + "/device-registration/v1/certificate_sign?device_hash=" + hashedDeviceId;
    }

    /**
     * Retrieves the URL that can be invoked to when the demo period ends.
     *
     * @return demo period end URL.
     */
    public String getDemoFinishedUrl() {
        return String.format(mHttp + "://%s/device-registration/v1/onboarding_trial_finished?device_hash=%s",
                mUploadServer, getHashedDeviceId());
    }

    /**
     * Retrieves device statistics url.
     *
     * @param hashedDeviceId - hash value of user device ID
     * @return gateway server URL for uploading user device-generated statistics.
     */
    public String getDeviceStatisticsUrl(final String hashedDeviceId, String deviceId, String managementId,
                                         final String severity, final String category, final String event, final String strShortRemark, final String strDetailRemark) {
        String uploadUrl = String.format(mHttp + "://%s/device-registration/v1/device-statistics"
                        + "?device_hash=%s&deviceId=%s&managementId=%s&severity=%s&category=%s&event=%s",
                mUploadServer, hashedDeviceId, deviceId, managementId, severity, category, event);

        // The short remark is appended after a bare "&", so it must already be in name=value form.
        // The detail remark becomes the error parameter. A remark that StringUtils.isNotEmpty
        // rejects is left out.
        StringBuilder sb = new StringBuilder(uploadUrl);
        if (StringUtils.isNotEmpty(strShortRemark)) {
            sb.append("&");
            sb.append(strShortRemark);
        }

        if (StringUtils.isNotEmpty(strDetailRemark)) {
            sb.append("&error=");
            sb.append(strDetailRemark);
        }

        return sb.toString();
    }

    /**
     * Retrieves dex data upload url.
     *
     * @param hashedDeviceId - user device ID
     * @return gateway server URL for uploading dex files
     */
    public String getDexData(final String hashedDeviceId) {
        return String.format(mHttp + "://%s/device-registration/v1/dex-data?device_hash=%s", mUploadServer, hashedDeviceId);
    }

    /**
     * Retrieves Gateway server.
     *
     * @return gateway server
     */
    public String getGwServer() {
        return mUploadServer;
    }

    /**
     * Getter for property hashedDeviceId.
     *
     * @return value of property hashedDeviceId.
     */
    public String getHashedDeviceId() {
        return mHashedDeviceId;
    }

    /**
     * Getter for property http.
     *
     * @return value of property http.
     */
    public String getHttp() {
        return mHttp;
    }

    /**
     * Retrieves keep-alive upload url.
     *
     * @return gateway server URL for device keep-alive requests.
     */
    public String getKeepAliveUrl() {
        return formatGwUrl(URL_KEEP_ALIVE);
    }

    /**
     * Retrieves logs upload url.
     *
     * @return gateway server URL for uploading user device-generated logs.
     */
    public String getLogsUploadingUrl() {
        return String.format(mHttp + "://%s/device-registration/v1/upload_logs?device_hash=%s", mUploadServer, getHashedDeviceId());
    }

    /**
     * Retrieves relative multipart api url.
     *
     * @param deviceHash device hash
     * @param apiClass   api class
     * @return formatted api URL
     */
    public String getMultipartApiUrl(final String deviceHash, final String apiClass) {
        return String.format(mHttp + "://%s/device-registration/v1/api/multipart?device_hash=%s&apiClass=%s",
                mUploadServer, deviceHash, apiClass);
    }

    /**
     * Retrieves real time report url.
     *
     * @param hashDeviceId - user device ID
     * @return server URL for uploading real time reports.
     */
    public String getRealTimeReportUrl(final String hashDeviceId) {
        // The host is the first label of the upload server followed by a fixed suffix. For
        // example, an upload server of "a.b.c" gives a host starting "a-props".
        return String.format(mHttp + "://%s-props.telemetry.example/reports?device_hash=%s",
                getRealTimeDomain(mUploadServer), hashDeviceId);
    }

    /**
     * Retrieves sampling url.
     *
     * @param strType - sampling type
     * @return gateway server URL for uploading user-generated sampling content.
     */
    public String getSamplingUploadUrl(final String strType) {
        return String.format(mHttp + "://%s/device-registration/v1/sampling?device_hash=%s&sample_type=%s", mUploadServer, getHashedDeviceId(), strType);
    }

    /**
     * Retrieves the SBM upgrade info URL.
     *
     * @return SBM upgrade info URL.
     */
    public String getSbmUpgradeInfoUrl() {
        return String.format("%s://%s/device-registration/v1/sbm_upgrade_info?device_hash=%s", mHttp, mUploadServer, getHashedDeviceId());
    }

    /**
     * Retrieves storage info query url.
     *
     * @return gateway server URL for querying storage info.
     */
    public String getStorageInfoUrl() {
        return String.format(mHttp + "://%s/device-registration/v1/policy/storage_info?device_hash=%s", mUploadServer, getHashedDeviceId());
    }

    /**
     * Retrieves threat factors sync url.
     *
     * @return gateway server URL for syncing threat factors.
     */
    public String getSyncThreatFactorsUrl() {
        return String.format(mHttp + "://%s/device-registration/v1/sync_threat_factors?device_hash=%s", mUploadServer, getHashedDeviceId());
    }

    /**
     * Retrieves update policy meta data upload url.
     *
     * @return gateway server URL for updating policy meta data.
     */
    public String getUpdatePolicyMetaDataUrl() {
        return mHttp + "://" + mUploadServer + "/device-registration/v1/update_policy_meta_data?device_hash=" + getHashedDeviceId();
    }

    /**
     * Retrieves url sharing url.
     *
     * @return gateway server URL for reporting device events.
     */
    public String getUrlSharingUrl() {
        return formatGwUrl(URL_SHARING);
    }

    /**
     * Retrieves relative VPN certificates details url.
     *
     * @return VPN certificates details
     */
    public String getVpnDetailsUrl() {
        // This URL carries no device hash and ends in a slash, unlike the other endpoints.
        return String.format("%s://%s/device-registration/v1/radius-admin/credentials/", mHttp, mUploadServer);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier. Field order changes the value but not
        // its consistency with equals.
        int result = Objects.hashCode(mUploadServer);
        result = 31 * result + Objects.hashCode(mHttp);
        result = 31 * result + Objects.hashCode(mHashedDeviceId);
        return result;
    }

    /**
     * Package-private, so only code in this package changes the server; VPNSettingsProvider does
     * this while holding its lock.
     */
    void setUploadServer(String uploadServer) {
        this.mUploadServer = uploadServer;
    }

    @Override
    public String toString() {
        // The output includes the hashed device id, so logging this object logs that id.
        return "VPNSettings{" +
                "mUploadServer='" + mUploadServer + '\'' +
                ", mHttp='" + mHttp + '\'' +
                ", mHashedDeviceId='" + mHashedDeviceId + '\'' +
                '}';
    }
}
