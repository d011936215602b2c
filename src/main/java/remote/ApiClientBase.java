package remote;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.core2.DeviceInfo;
import httpclient.RetryingExecutor;
import okhttp3.Headers;

/**
 * Base of the SDK's server client: the server address and the headers every request carries.
 * The address is the application meta-data "com.velrino.app_protect.server_url" (next to the API
 * key the initializer reads).
 */
public abstract class ApiClientBase {
    private static final String SERVER_URL_KEY = "com.velrino.app_protect.server_url";

    protected final RetryingExecutor executor;
    private final Context context;
    private final DeviceInfo deviceInfo;

    protected ApiClientBase(Context context, DeviceInfo deviceInfo, RetryingExecutor executor) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.executor = executor;
    }

    protected abstract String apiKey();

    protected abstract String deviceUuid();

    protected Headers baseHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("api-key", String.valueOf(apiKey()));
        builder.set("device-uuid", String.valueOf(deviceUuid()));
        builder.set("User-Agent", deviceInfo.getUserAgent());
        return builder.build();
    }

    protected String buildUrl(String endpoint) {
        return serverUrl() + endpoint;
    }

    private String serverUrl() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String url = info.metaData == null ? null : info.metaData.getString(SERVER_URL_KEY);
            if (url != null) {
                return url.endsWith("/") ? url : url + "/";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through: no server address configured
        }
        throw new IllegalStateException("no server address: meta-data " + SERVER_URL_KEY);
    }
}
