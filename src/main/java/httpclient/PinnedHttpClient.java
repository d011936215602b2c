/*
 * BaseHttpClient with retry on connection failure turned off, exposed as a RequestExecutor through
 * the inherited execute(HttpRequest). All TLS, timeout and interceptor setup happens in the base
 * constructor, whose checked exceptions pass straight through.
 */
package httpclient;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Set;

import app.network.BaseNetworkChecker;

public class PinnedHttpClient extends BaseHttpClient implements RequestExecutor {


    public PinnedHttpClient(final OkHttpClient.Builder builder, final String userAgent, final Set<String> quarks,
                            final BaseNetworkChecker pinner, final long timeout, final Interceptor correlationIdInterceptor)
            throws KeyManagementException, NoSuchAlgorithmException, CertificateException {
        super(builder, userAgent, quarks, pinner, false, timeout, correlationIdInterceptor);
    }


}
