package app.di4;

/**
 * Build switch for the app-permissions card at the end of the apps category (it opens the
 * app-permissions overview). On in this build.
 */
public final class FeatureGate {
    public static final boolean enabled = true;

    private FeatureGate() {
    }
}
