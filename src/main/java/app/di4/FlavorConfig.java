package app.di4;

/**
 * Build-flavour constants of this app (the ZoneAlarm flavour).
 */
public final class FlavorConfig {
    /**
     * Content filtering (blocked web categories) is offered and read from the stored choices.
     */
    public static final boolean enabledByDefault = true;

    private FlavorConfig() {
    }
}
