/*
 * OkHttp interceptor that, unless DeviceInfo.isAvailable() returns true, tags each request with a
 * fresh random UUID in an X-sbm-correlation-id header and logs the redacted URL with that id
 * before passing it on.
 */
package httpclient;

import android.net.ConnectivityManager;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.util.UUID;

import app.core2.DeviceInfo;
import app.log.Logger;

public class CorrelationIdInterceptor implements Interceptor {

    private final ConnectivityManager connectivityManager;

    public CorrelationIdInterceptor(final ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    // Adds a random correlation id header to each outgoing request.
    @Override
    public Response intercept(final Interceptor.Chain chain) throws java.io.IOException {
        // When this returns true the request goes on unchanged, with no header and no log line.
        if (DeviceInfo.isAvailable()) {
            return chain.proceed(chain.request());
        }

        String id = UUID.randomUUID().toString();
        // addHeader appends, so a request that already carries this header ends up with two
        // values.
        Request request = chain.request().newBuilder()
                .addHeader("X-sbm-correlation-id", id)
                .build();
        // redact() strips credentials, query and path details from the logged URL.
        Logger.debug("Sending request to " + request.url().redact() + " with id - " + id);
        return chain.proceed(request);
    }

}
