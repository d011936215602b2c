package app.threat;

/**
 * Null-to-default helpers of the threat models.
 */
final class Defaults {
    private Defaults() {
    }

    static Long orZero(Long value) {
        return value == null ? 0L : value;
    }
}
