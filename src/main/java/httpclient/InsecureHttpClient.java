package httpclient;

import com.gallarix.x0.c0_2;
import com.gallarix.x0.e0_2;
import com.gallarix.x0.f_2;
import com.gallarix.x0.x_2;
import com.gallarix.x0.y_2;
import com.gallarix.x0.z_2;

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

public class InsecureHttpClient {

    private z_2 client;
    private static final y_2 TEXT_TYPE = y_2.d("text/plain; charset=utf-8");
    private String userAgent;

    private InsecureHttpClient(z_2.b_2 builder, String userAgent, x_2 correlationIdInterceptor) throws KeyManagementException, NoSuchAlgorithmException {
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
                .e(sslSocketFactory, (X509TrustManager) trustAllCerts[0])
                .d(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                })
                .a(30, TimeUnit.SECONDS)
                .h(30, TimeUnit.SECONDS)
                .j(30, TimeUnit.SECONDS)
                .b(correlationIdInterceptor)
                .g();
    }

    private X509TrustManager trustAllManager() {
        // Create a trust manager that does not validate certificate chains
        return new AcceptAllTrustManager();
    }

    public static InsecureHttpClient create(z_2.b_2 builder, String userAgent, x_2 correlationIdInterceptor) {
        try {
            return new InsecureHttpClient(builder, userAgent, correlationIdInterceptor);
        } catch (Exception e) {
            Logger.info("Error occured while creating mtp insecure client", e);
        }

        return null;
    }


    public e0_2 execute(final String url, final String[] headers) {

        c0_2.a_2 builder = new c0_2.a_2()
                .a(new f_2.a_2().c().b())
                .j(url);

        if (headers != null) {
            for (final String h : headers) {
                String pair[] = h.split(":");
                builder.k(pair[0], pair[1]);
            }
        }
        builder.k("User-Agent", userAgent);


        c0_2 request = builder.h();
        return client.c(request).r();
    }

}
