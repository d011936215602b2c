/*
 * Builds an OkHttp client whose TLS layer accepts any certificate chain and any host name, with
 * 30-second timeouts and the correlation-id interceptor. Its execute sends a GET with
 * caller-supplied "name:value" headers. Construction goes only through create(), which returns
 * null when TLS setup throws, so callers must check the result. execute returns an open Response,
 * which the caller must close.
 */
package httpclient;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.log.Logger;
import app.pinning.AcceptAllTrustManager;
import app.typeutil.StringUtils;
import lombok.SneakyThrows;

public class InsecureHttpClient {

    private OkHttpClient client;
    private static final MediaType TEXT_TYPE = MediaType.get("text/plain; charset=utf-8");
    private String userAgent;

    private InsecureHttpClient(OkHttpClient.Builder builder, String userAgent, Interceptor correlationIdInterceptor) throws KeyManagementException, NoSuchAlgorithmException {
        // A fixed agent string is used whenever StringUtils.isEmpty reports the given one empty.
        this.userAgent = StringUtils.isEmpty(userAgent) ? "ExampleVendor" : userAgent;
        // Create a trust manager that does not validate certificate chains
        final TrustManager[] trustAllCerts = new TrustManager[]{trustAllManager()};

        // Install the all-trusting trust manager
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustAllCerts, new SecureRandom());
        // Create an ssl socket factory with our all-trusting manager
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        // all-trusting TLS, any host name, 30 second timeouts, correlation-id interceptor
        client = builder
                .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0])
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(correlationIdInterceptor)
                .build();
    }

    private X509TrustManager trustAllManager() {
        // Create a trust manager that does not validate certificate chains
        return new AcceptAllTrustManager();
    }

    /**
     * Catches any Exception from construction, logs it at info level and returns null instead of
     * throwing.
     */
    public static InsecureHttpClient create(OkHttpClient.Builder builder, String userAgent, Interceptor correlationIdInterceptor) {
        try {
            return new InsecureHttpClient(builder, userAgent, correlationIdInterceptor);
        } catch (Exception e) {
            Logger.info("Error occured while creating mtp insecure client", e);
        }

        return null;
    }


    @SneakyThrows
    public Response execute(final String url, final String[] headers) {

        // No method or body is set, so every call is a GET; url(String) throws
        // IllegalArgumentException for a malformed URL.
        Request.Builder builder = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noCache().build())
                .url(url);

        if (headers != null) {
            for (final String h : headers) {
                String pair[] = h.split(":", 2);
                // A header with no colon is skipped here, whereas BaseHttpClient sends it with an
                // empty value.
                if (pair.length < 2) {
                    continue;
                }
                builder.header(pair[0], pair[1]);
            }
        }
        // Set last so it replaces any User-Agent given in headers.
        builder.header("User-Agent", userAgent);


        Request request = builder.build();
        return client.newCall(request).execute();
    }

}
