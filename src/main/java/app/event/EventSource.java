/*
 * Contract for an event hub: listener registration, inbound notifications for policy updates,
 * messages, authorization and configuration failures, and the EventType values delivered to
 * listeners' onEvent. EventManager implements it.
 */
package app.event;

import java.util.Set;

public interface EventSource {

    String getId();

    void addListener(EventListener eventListener);

    void removeListener(EventListener eventListener);

    void onPoliciesUpdated(boolean z, Set<String> set);

    void onMessage(String str, String str2);

    void onAuthorizationFailed();

    void onConfigurationFailed();

    public enum EventType {
        DEVICE_CLIENT_TOO_OLD,
        DEVICE_CONFIGURATION_RECEIVED,
        DEVICE_CONFIGURATION_FAILED,
        POLICY_DOWNLOADED,
        CONNECTED_TO_WIFI,
        CONNECTIVITY_CHANGED,
        AUTHORIZATION_FAILED,
        DEVICE_REMOVED
    }
}
