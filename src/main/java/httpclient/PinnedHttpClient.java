package httpclient;

import com.gallarix.x0.x_2;
import com.gallarix.x0.z_2;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Set;

import app.network.BaseNetworkChecker;

public class PinnedHttpClient extends BaseHttpClient implements RequestExecutor {


    public PinnedHttpClient(final z_2.b_2 builder, final String userAgent, final Set<String> quarks,
                            final BaseNetworkChecker pinner, final long timeout, final x_2 correlationIdInterceptor)
            throws KeyManagementException, NoSuchAlgorithmException, CertificateException {
        super(builder, userAgent, quarks, pinner, false, timeout, correlationIdInterceptor);
    }


}
