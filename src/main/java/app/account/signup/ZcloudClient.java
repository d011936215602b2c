package app.account.signup;

import app.net.RestClient;
import app.serverconfig.BaseUrlConfig;

import okhttp3.OkHttpClient;

/**
 * RestClient on the app's server address, read from BaseUrlConfig on every request.
 */
public class ZcloudClient extends RestClient {
    private final BaseUrlConfig baseUrlConfig;

    public ZcloudClient(OkHttpClient client, BaseUrlConfig baseUrlConfig) {
        super(client);
        this.baseUrlConfig = baseUrlConfig;
    }

    @Override
    protected String getBaseUrl() {
        return baseUrlConfig.getBaseUrl();
    }
}
