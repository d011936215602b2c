/*
 * Dispatches intents to handlers registered in a static map keyed by action string. Callers
 * register or remove handlers by name. onHandleIntent runs on the IntentService worker thread,
 * looks up the incoming intent's action and calls the matching handler.
 */
package com.zenleren.sdk;

import android.app.IntentService;
import android.content.Intent;

import com.zenleren.sdk.logging.D360Logger;

import java.util.HashMap;

/**
 * Runs the handler registered for an intent's action in the background.
 */
public class D360BackgroundService extends IntentService {
    /**
     * Shared by all instances; registering a name that is already present replaces its handler.
     */
    private static final HashMap<String, ActionHandler> handlers = new HashMap<>();

    public D360BackgroundService() {
        super("com.zenleren.sdk.BackgroundActionHandler");
    }

    public D360BackgroundService(String name) {
        super(name);
    }

    public static void removeHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    public static void registerHandler(String handlerName, ActionHandler handler) {
        handlers.put(handlerName, handler);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without an action are ignored, as are actions with no registered handler below.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        final String action = intent.getAction();
        try {
            D360Logger.debug("[D360BackgroundService#onHandleIntent] Action to perform in the background: " + action);
            if (handlers.containsKey(action)) {
                D360Logger.debug("[D360BackgroundService#onHandleIntent] Handler available for action: " + action);
                handlers.get(action).handle(intent);
            }
        } catch (Exception e) {
            // An Exception thrown by a handler is only logged by its message, so it does not leave
            // onHandleIntent.
            D360Logger.error("[D360BackgroundService#onHandleIntent] Exception caught in the background service. Message: " + e.getMessage());
        }

    }

    public interface ActionHandler {
        void handle(Intent intent);
    }

}
