package app.analytics;

/**
 * Tracks internal application events
 * that can be consumed by analytics tracker of choice
 */
public abstract class AnalyticsTracker {

    /**
     * Codes passed as subscriptionType to trackSubscriptionResult. The Firebase tracker ignores
     * any other value.
     */
    public static final int SUBSCRIPTION__TYPE_PURCHASE = 1;
    public static final int SUBSCRIPTION__TYPE_RESTORE = 2;
    public static final int SUBSCRIPTION__TYPE_ACTIVATION_CODE = 3;

    /**
     * Codes passed as switchType to trackSwitchChange. They reuse the numbers 1 and 2 from the
     * subscription codes, so the two sets must not be mixed.
     */
    public static final int SWITCH_BUTTON__TYPE_NOTIFICATION = 1;
    public static final int SWITCH_BUTTON__TYPE_BACK_GROUND_SCAN = 2;

    protected AnalyticsTracker() {
    }

    /**
     * Every tracking method is a no-op here, so a subclass reports only what it overrides.
     */
    public void trackPurchase(double revenue,String description) {
    }

    /**
     * Tracks which screen, menu, onboard panel is shown to user.
     * @param fragmentType Type of the fragment
     */
    public void trackScreen(int fragmentType){
    }

    /**
     * Tracks if subscription activation was successful or not.
     * @param status Subscription purchase status
     */
    public void trackSubscriptionActivation(boolean status){
    }

    /**
     * Tracks if subscription operation type is successful or not.
     *
     * @param subscriptionType Subscription operation type
     * @param status           Subscription operation status
     */
    public void trackSubscriptionResult(int subscriptionType, boolean status){
    }

    /**
     * Tracks change of switch in on => off and off => on by user
     * @param switchType One of the switch buttons used in UI
     * @param isOn State of switch after change
     */
    public void trackSwitchChange(int switchType, boolean isOn, boolean dummyArgument){

    }
}
