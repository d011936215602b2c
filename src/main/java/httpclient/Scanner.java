package httpclient;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Set;

import app.network.BaseNetworkChecker;

/**
 * The client the network checker probes URLs with (no redirects followed, 20 s timeouts, TLS
 * checked against the given key set like PinnedHttpClient).
 */
public class Scanner extends BaseHttpClient {

    public Scanner(final OkHttpClient.Builder builder, final String userAgent, final Set<String> quarks,
                   final BaseNetworkChecker pinner, final Interceptor correlationIdInterceptor)
            throws KeyManagementException, NoSuchAlgorithmException, CertificateException {
        super(builder, userAgent, quarks, pinner, false, 20L, correlationIdInterceptor);
    }

    public Response scan(String url, String[] headers) {
        return get(url, headers);
    }
}
