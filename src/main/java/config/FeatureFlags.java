package config;

/**
 * Build flags of the network protection feature: on-device network protection (URL filtering
 * through the VPN) and SSL inspection are part of this build.
 */
public final class FeatureFlags {
    public static final boolean ONP_SUPPORTED = true;
    public static final boolean SSL_SUPPORTED = true;

    private FeatureFlags() {
    }
}
