/*
 * Dagger factory that builds a new AesCipher on each get call, taking the key provider from the
 * injected Provider at that moment. The static helpers let generated code create the factory or
 * the cipher directly.
 */
package app.core2;

import com.gallarix.odd.OddKeyProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AesCipherProvider implements Factory {
    private final Provider<OddKeyProvider> keySource;

    public AesCipherProvider(Provider<OddKeyProvider> keySource) {
        this.keySource = keySource;
    }

    public static AesCipherProvider fromProvider(Provider<OddKeyProvider> keySource) {
        return new AesCipherProvider(keySource);
    }

    public static AesCipher createCipher(OddKeyProvider keySource) {
        return new AesCipher(keySource);
    }

    @Override
    public AesCipher get() {
        return createCipher(this.keySource.get());
    }
}
