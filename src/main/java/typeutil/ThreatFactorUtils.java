package typeutil;

/**
 * Reading the server's threat factors of an app.
 */
public final class ThreatFactorUtils {
    private ThreatFactorUtils() {
    }

    /**
     * True when the server has answered for the app, with its threat factors (none for a clean
     * app); an app it does not know yet is left out of its answer and is asked about again.
     */
    public static boolean isResolved(String[] threatFactors) {
        return threatFactors != null;
    }
}
