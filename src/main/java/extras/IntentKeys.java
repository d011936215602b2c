package extras;

/**
 * Extras of the SDK broadcasts the app receives.
 */
public final class IntentKeys {
    /** The JSON change set of AppProtectBroadcastDispatcher.ACTION_INSTALLATION_CHANGE. */
    public static final String EXTRA_CHANGES = "com.velrino.app_protect.extra.INSTALLATION_CHANGE_DATA";

    private IntentKeys() {
    }
}
