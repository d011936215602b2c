/*
 * Base client for the SMS retriever Google API, with no options and default settings. Subclasses
 * supply startSmsRetriever.
 */
package sms.retriever;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

public abstract class SmsRetrieverClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    /**
     * A static key and builder are shared by every instance, so all clients built here resolve to
     * the same API.
     */
    private static final Api.ClientKey clientKey = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder clientBuilder = new SmsRetrieverClientBuilder();

    public abstract Task<Void> startSmsRetriever();

    public SmsRetrieverClient(Context context) {
        // Each constructor call wraps the shared builder and key in a new Api named
        // "SmsRetriever.API".
        super(context, new Api<>("SmsRetriever.API", clientBuilder, clientKey), Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
