/*
 * Dagger-style factory that builds a new OddKeyProvider on each get, passing it an
 * OnDeviceDetection taken from the injected Provider.
 */
package com.gallarix.odd;

import com.velrino.odd.OnDeviceDetection;

import javax.inject.Provider;

public final class OddKeyProviderFactory implements dagger.internal.Factory  {

    private final Provider<OnDeviceDetection> detectionProvider;

    public OddKeyProviderFactory(Provider<OnDeviceDetection> detectionProvider) {
        this.detectionProvider = detectionProvider;
    }

    @Override
    public OddKeyProvider get() {
        // Each call creates a fresh OddKeyProvider with its own empty key cache, so instances
        // share cached key data only if the caller reuses one.
        return createOddKeyProvider(detectionProvider.get());
    }

    public static OddKeyProvider createOddKeyProvider(OnDeviceDetection detection) {
        return new OddKeyProvider(detection);
    }

    public static OddKeyProviderFactory create(Provider<OnDeviceDetection> detectionProvider) {
        return new OddKeyProviderFactory(detectionProvider);
    }
}
