package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.log.Logger;

/**
 * Google's own Firebase analytics tracker implementation for {@link AnalyticsTracker}
 */
public class FirebaseAnalyticsTracker extends AnalyticsTracker {

    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsTracker(Context context) {
        // Uses the application context so the tracker does not hold on to a short-lived context.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    /**
     * Logs debug information prefixed with the calling method's name
     *
     * @param suffix Suffix to be displayed in log
     */
    private void logDebug(String suffix) {
        // Frame index 2 depends on the exact call depth. Routing the call through another helper
        // would log that helper's name instead of the caller's.
        String caller = Thread.currentThread().getStackTrace()[2].getMethodName();

        Logger.debug(caller + suffix);
    }

    /**
     * Converts fragment type to screen name
     *
     * @param fragmentType Type of the fragment
     * @return Screen name appropriate for Firebase
     */
    private String getScreenName(int fragmentType) throws Exception {
        String screenName;

        // Types 15 and 21 map to an empty name, so sendScreenEvent skips them without an error.
        // Any unlisted type throws.
        switch (fragmentType) {
            case 10:
                screenName = "OnBoard-Welcome1";
                break;
            case 11:
                screenName = "OnBoard-Welcome2";
                break;
            case 12:
                screenName = "OnBoard-Welcome3";
                break;
            case 17:
                screenName = "OnBoard-Finish";
                break;
            case 2:
                screenName = "Screen-Privacy";
                break;
            case 3:
                screenName = "Screen-Settings";
                break;
            case 15:
                screenName = "";
                break;
            case 0:
                screenName = "Screen-About";
                break;
            case 5:
                screenName = "Screen-History";
                break;
            case 19:
                screenName = "Screen-Splash";
                break;
            case 21:
                screenName = "";
                break;
            default:
                throw new Exception("Unfamiliar fragment type: " + fragmentType);

        }

        return screenName;
    }

    /**
     * Converts fragment type to event name and sends to Firebase Tracker
     *
     * @param fragmentType Type of the fragment/UI component
     */
    private void sendScreenEvent(int fragmentType) {
        try {
            String screenName = getScreenName(fragmentType);

            // An empty name is only logged at info level; no Firebase event is sent.
            if (!TextUtils.isEmpty(screenName)) {
                sendEvent(screenName);
            } else {
                Logger.info("Screen event not sent to tracker: " + fragmentType);
            }
        } catch (Exception e) {
            // Unknown fragment types end up here, so trackScreen never throws to its caller.
            Logger.error("Acme tracker error:", e);
        }
    }

    /**
     * Converts given str type to Firebase countable object and sends to Firebase.
     *
     * @param eventName Name of the event
     */
    private void sendEvent(String eventName) {
        // A null Bundle sends the event without parameters.
        sendEventWithParams(eventName, null);
    }

    /**
     * Converts given str type to Firebase countable object and sends to firebase.
     *
     * @param eventName Name of the event
     * @param params Parameters attached to the event
     */
    private void sendEventWithParams(String eventName, Bundle params) {
        firebaseAnalytics.logEvent(eventName.replace('-', '_'), params);
    }

    @Override
    public void trackScreen(int fragmentType) {
        sendScreenEvent(fragmentType);
    }

    @Override
    public void trackSubscriptionActivation(boolean status) {
        String eventName;

        if(status)
        {
            eventName = "Subscription-Activation-Success";
        }
        else
        {
            eventName = "Subscription-Activation-Fail";
        }

        sendEvent(eventName);
    }

    @Override
    public void trackSubscriptionResult(int subscriptionType, boolean status) {
        String eventName;

        switch (subscriptionType)
        {
            case SUBSCRIPTION__TYPE_ACTIVATION_CODE:
                // Each event name combines the operation and its outcome. For example, a failed
                // restore gives "Subscription-restore_purchase_fail".
                eventName = status ? "Subscription-activation_code_success" : "Subscription-activation_code_fail";

                break;
            case SUBSCRIPTION__TYPE_PURCHASE:
                eventName = status ? "Subscription-purchase_success" : "Subscription-purchase_fail";

                break;
            case SUBSCRIPTION__TYPE_RESTORE:
                eventName = status ? "Subscription-restore_purchase_success" : "Subscription-restore_purchase_fail";

                break;
            default:
                // Unknown subscription types are only logged; no event is sent.
                logDebug("Unfamiliar type of Subscription types (" + subscriptionType + ") - result");
                return;
        }

        sendEvent(eventName);
    }

    /**
     * Tracks, which switch button is pressed and what is its state
     * @param switchType One of the switch buttons used in UI
     * @param isOn State of switch after change
     * @param dummyArgument Not used
     */
    @Override
    public void trackSwitchChange(int switchType, boolean isOn, boolean dummyArgument){
        String eventType = null;

        switch (switchType)
        {
            case SWITCH_BUTTON__TYPE_NOTIFICATION:
                eventType = "Settings-Notifications-";

                break;
            case SWITCH_BUTTON__TYPE_BACK_GROUND_SCAN:
                eventType = "Settings-BGScans-";

                break;
                default:
                    // Unknown switch types return here, so eventType is never null at the
                    // concatenation below.
                    logDebug("Unfamiliar type of switch button");
                    return;
        }

        // For example, a background-scan switch turned off gives "Settings-BGScans-off".
        String eventName = isOn ? eventType + "on" : eventType + "off";

        sendEvent(eventName);
    }

    @Override
    public void trackPurchase(double value, String description) {
        // Sent as a "Purchase" event, with the description and the value stored under "revenue" as
        // a double.
        Bundle bundle = new Bundle();
        bundle.putString("description", description);
        bundle.putDouble("revenue", value);

        sendEventWithParams("Purchase", bundle);
    }
}
