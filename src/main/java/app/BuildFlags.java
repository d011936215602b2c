package app;

/**
 * Build switches. isDebug gates the install-referrer request (InstallReferrerManager): it is on, as
 * the activation screen reads the registration key that request stores.
 */
public final class BuildFlags {
    public static final boolean isDebug = true;

    private BuildFlags() {
    }
}
