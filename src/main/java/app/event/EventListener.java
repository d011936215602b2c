/*
 * Callback registered with an EventSource to receive policy updates and events.
 */
package app.event;

import java.util.Set;

public interface EventListener {
    void onPoliciesUpdated(boolean z, Set<String> set);

    void onEvent(EventSource.EventType eventType);
}
