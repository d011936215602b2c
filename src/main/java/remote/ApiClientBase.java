package remote;

import android.content.Context;

import app.DefaultsConfig;
import app.core2.DeviceInfo;
import httpclient.RetryingExecutor;
import okhttp3.Headers;

/**
 * Base of the SDK's server clients: the server address (the app's setting, DefaultsConfig) and the
 * headers every request carries (api key and device id of the subclass).
 */
public abstract class ApiClientBase {
    protected final Context context;
    protected final DeviceInfo deviceInfo;
    protected final RetryingExecutor executor;

    protected ApiClientBase(Context context, DeviceInfo deviceInfo, RetryingExecutor executor) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.executor = executor;
    }

    protected abstract String apiKey();

    protected abstract String deviceUuid();

    /** endpoint is relative, e.g. "v2/policy". */
    protected String buildUrl(String endpoint) {
        return DefaultsConfig.serverUrl() + endpoint;
    }

    protected Headers baseHeaders() {
        Headers.Builder headers = new Headers.Builder();
        String apiKey = apiKey();
        String deviceUuid = deviceUuid();
        if (apiKey != null) {
            headers.set("api-key", apiKey);
        }
        if (deviceUuid != null) {
            headers.set("device-uuid", deviceUuid);
        }
        return headers.build();
    }
}
