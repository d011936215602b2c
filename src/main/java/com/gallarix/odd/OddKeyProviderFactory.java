package com.gallarix.odd;

import com.velrino.odd.OnDeviceDetection;

import ii.a_2;

/**
 * Each get() creates a new OddKeyProvider. The key cache is per instance, so a new provider loads
 * the library data again.
 */
public final class OddKeyProviderFactory implements mg.d_2  {

    private final a_2<OnDeviceDetection> detectionProvider;

    public OddKeyProviderFactory(a_2<OnDeviceDetection> detectionProvider) {
        this.detectionProvider = detectionProvider;
    }

    @Override
    public OddKeyProvider get() {
        return createOddKeyProvider(detectionProvider.get());
    }

    /**
     * Builds a provider from an already-resolved detection instance.
     */
    public static OddKeyProvider createOddKeyProvider(OnDeviceDetection detection) {
        return new OddKeyProvider(detection);
    }

    public static OddKeyProviderFactory create(a_2<OnDeviceDetection> detectionProvider) {
        return new OddKeyProviderFactory(detectionProvider);
    }
}
