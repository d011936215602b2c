/*
 * Abstract cleaner that turns a presented certificate list into a chain for a hostname. The shared
 * Companion's get asks the current OkHttp platform to build the cleaner that fits a given trust
 * manager.
 */
package crypto.trust;

import runtime.Checks;
import runtime.ConstructorMarker;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {

    public static final Companion Companion = new Companion(null);
    public abstract List<Certificate> clean(List<? extends Certificate> list, String hostname);

    public static final class Companion {

        /**
         * The marker parameter is unused; this only delegates to the private constructor.
         */
        public Companion(ConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }

        public final CertificateChainCleaner get(X509TrustManager trustManager) {
            Checks.checkParameterNotNull(trustManager, "trustManager");
            return okhttp3.internal.platform.Platform.Companion.get().buildCertificateChainCleaner(trustManager);
        }
    }
}
