/*
 * Builds one OkHttp client with TLS checked by a PinningTrustManager made from the network checker
 * and the given string set, plus a retry flag, redirects off, equal connect, read and write
 * timeouts in seconds, and the correlation-id interceptor. Requests reach it by two routes: the
 * private execute takes a method, URL string, optional JSON body and "name:value" header strings,
 * and the public execute converts an HttpRequest. Both force no-cache, set the configured
 * User-Agent and run the call synchronously. Each returns the open Response, which the caller must
 * close.
 */
package httpclient;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.method.HttpMethod;
import app.network.BaseNetworkChecker;
import app.pinning.PinningTrustManager;
import lombok.SneakyThrows;

public abstract class BaseHttpClient {

    /**
     * No-cache setting built once and reused by execute(HttpRequest); the string path builds an
     * equal one on each call.
     */
    private final CacheControl client;
    private final OkHttpClient httpClient;
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final MediaType ZIP_TYPE = MediaType.get("application/zip");
    private final BaseNetworkChecker certificatePinner;
    private final String userAgent;

    protected BaseHttpClient(final OkHttpClient.Builder builder, final String userAgent, final Set<String> quarks,
                             final BaseNetworkChecker pinner, final boolean retryOnConnectionFailure, final long timeout,
                             final Interceptor correlationIdInterceptor)
            throws KeyManagementException, NoSuchAlgorithmException, CertificateException {
        this.client = new CacheControl.Builder().noCache().build();
        this.userAgent = userAgent;
        // Must be set before trustManager(quarks) runs below, because that method reads this field
        // to build the PinningTrustManager.
        this.certificatePinner = pinner;
        // Trust manager that checks against the given set
        final TrustManager[] trustAllCerts = new TrustManager[]{trustManager(quarks)};

        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // A null key-manager array means no client certificate is offered, and a null random
        // source leaves the choice to the provider's default.
        sslContext.init(null, trustAllCerts, null);

        // retry flag, redirects off, timeouts, pinned TLS, correlation-id interceptor
        httpClient = builder
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .followRedirects(false).followSslRedirects(false)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustAllCerts[0])
                .addInterceptor(correlationIdInterceptor)
                .build();
    }

    @SneakyThrows
    private Response execute(final HttpMethod method, final String url, final String body, final String[] headers) {
        Request.Builder builder = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noCache().build())
                .url(url);

        // Only non-GET requests get a body; a null body becomes a zero-length body with no media
        // type because OkHttp requires a body for POST and PUT.
        if (!method.equals(HttpMethod.GET)) {
            RequestBody requestBody;
            if (body != null)
                requestBody = RequestBody.create(JSON_TYPE, body);
            else {
                requestBody = RequestBody.create(null, new byte[]{}); // no content
            }

            switch (method) {
                case POST:
                    builder.post(requestBody);
                    break;
                case PUT:
                    builder.put(requestBody);
                    break;
            }
        }


        if (headers != null) {
            for (String h : headers) {
                // Splits at the first colon only, so a value may itself contain colons; a string
                // with no colon is sent with an empty value.
                String pair[] = h.split(":", 2);
                builder.header(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        // header() replaces existing values, so this overrides any User-Agent passed in headers.
        builder.header("User-Agent", userAgent);

        Request request = builder.build();
        return httpClient.newCall(request).execute();
    }

    /**
     * Works only once certificatePinner is assigned, since it reads that field.
     */
    private X509TrustManager trustManager(final Set<String> quarks) throws CertificateException {
        return new PinningTrustManager(certificatePinner, quarks);
    }

    /**
     * Starts from the request's own headers, then overrides User-Agent; Connection: close, when
     * requested, stops OkHttp from keeping the connection for reuse.
     */
    @SneakyThrows
    public Response execute(HttpRequest r) {
        // headers, cache settings, url and user agent of the request
        Request.Builder builder = new Request.Builder()
                .headers(r.headers())
                .cacheControl(client)
                .url(r.url())
                .header("User-Agent", userAgent);
        if (r.isCloseConnection()) {
            builder.header("Connection", "close");
        }


        // GET attaches nothing because HttpRequest.body() throws for GET; POST and PUT build the
        // body from the request at this point.
        switch (r.method()) {
            case POST:
                builder.post(r.body());
                break;
            case PUT:
                builder.put(r.body());
                break;
            case GET:
                break;
        }
        Request request = builder.build();
        return httpClient.newCall(request).execute();
    }

    /**
     * The one caller of the string-based path; it sends a GET with no body.
     */
    public Response get(final String url, final String[] headers) {
        return execute(HttpMethod.GET, url, null, headers);
    }
}
