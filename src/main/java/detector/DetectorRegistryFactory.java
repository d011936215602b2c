package detector;

import dagger.internal.Factory;

/**
 * Builds the DetectorRegistry of the SDK core graph; it has no inputs.
 */
public final class DetectorRegistryFactory implements Factory<DetectorRegistry> {
    private static final DetectorRegistryFactory INSTANCE = new DetectorRegistryFactory();

    public static DetectorRegistryFactory create() {
        return INSTANCE;
    }

    public static DetectorRegistry newInstance() {
        return new DetectorRegistry();
    }

    @Override
    public DetectorRegistry get() {
        return newInstance();
    }
}
