package httpclient;

import com.gallarix.x0.c0_2;
import com.gallarix.x0.d0_2;
import com.gallarix.x0.e0_2;
import com.gallarix.x0.f_2;
import com.gallarix.x0.x_2;
import com.gallarix.x0.y_2;
import com.gallarix.x0.z_2;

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

public abstract class BaseHttpClient {

    private final f_2 client;
    private final z_2 httpClient;
    private static final y_2 JSON_TYPE = y_2.d("application/json; charset=utf-8");
    private static final y_2 ZIP_TYPE = y_2.d("application/zip");
    private final BaseNetworkChecker certificatePinner;
    private final String userAgent;

    protected BaseHttpClient(final z_2.b_2 builder, final String userAgent, final Set<String> quarks,
                             final BaseNetworkChecker pinner, final boolean retryOnConnectionFailure, final long timeout,
                             final x_2 correlationIdInterceptor)
            throws KeyManagementException, NoSuchAlgorithmException, CertificateException {
        this.client = new f_2.a_2().c().b();
        this.userAgent = userAgent;
        this.certificatePinner = pinner;
        // Trust manager that checks against the given set
        final TrustManager[] trustAllCerts = new TrustManager[]{trustManager(quarks)};

        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustAllCerts, null);

        // retry flag, redirects off, timeouts, pinned TLS, correlation-id interceptor
        httpClient = builder
                .k(retryOnConnectionFailure)
                .f(false).i(false)
                .a(timeout, TimeUnit.SECONDS)
                .h(timeout, TimeUnit.SECONDS)
                .j(timeout, TimeUnit.SECONDS)
                .e(sslContext.getSocketFactory(), (X509TrustManager) trustAllCerts[0])
                .b(correlationIdInterceptor)
                .g();
    }

    private e0_2 execute(final HttpMethod method, final String url, final String body, final String[] headers) {
        c0_2.a_2 builder = new c0_2.a_2()
                .a(new f_2.a_2().c().b())
                .j(url);

        if (!method.equals(HttpMethod.GET)) {
            d0_2 requestBody;
            if (body != null)
                requestBody = d0_2.c(JSON_TYPE, body);
            else {
                requestBody = d0_2.d(null, new byte[]{}); // no content
            }

            switch (method) {
                case POST:
                    builder.i(requestBody);
                    break;
                case PUT:
                    builder.l(requestBody);
                    break;
            }
        }


        if (headers != null) {
            for (String h : headers) {
                String pair[] = h.split(":");
                builder.k(pair[0], pair[1]);
            }
        }
        builder.k("User-Agent", userAgent);

        c0_2 request = builder.h();
        return httpClient.c(request).r();
    }

    private X509TrustManager trustManager(final Set<String> quarks) throws CertificateException {
        return new PinningTrustManager(certificatePinner, quarks);
    }

    public e0_2 execute(HttpRequest r) {
        // headers, cache settings, url and user agent of the request
        c0_2.a_2 builder = new c0_2.a_2()
                .b(r.headers())
                .a(client)
                .c(r.url())
                .k("User-Agent", userAgent);
        if (r.isCloseConnection()) {
            builder.k("Connection", "close");
        }


        switch (r.method()) {
            case POST:
                builder.i(r.body());
                break;
            case PUT:
                builder.l(r.body());
                break;
            case GET:
                break;
        }
        c0_2 request = builder.h();
        return httpClient.c(request).r();
    }

    public e0_2 get(final String url, final String[] headers) {
        return execute(HttpMethod.GET, url, null, headers);
    }
}
