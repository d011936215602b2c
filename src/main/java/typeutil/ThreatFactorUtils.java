package typeutil;

/**
 * Reading the server's threat factors of an app.
 */
public final class ThreatFactorUtils {
    private ThreatFactorUtils() {
    }

    /**
     * True when the server has given the app threat factors; an app it does not know yet comes
     * back with none and is asked about again.
     */
    public static boolean isResolved(String[] threatFactors) {
        return threatFactors != null && threatFactors.length > 0;
    }
}
