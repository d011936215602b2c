/*
 * Connects a deferred analytics service to the app's event logging and handler registration. Until
 * the service is ready, events go to a default logger and handlers go to a default registry, with
 * each handler also queued in a list. When the provider's ready callback succeeds in registering
 * an AnalyticsListener, the queued handlers are replayed into a new EventForwarder. The bridge's
 * fields are then swapped to that forwarder and a timed wrapper around the service logger. Callers
 * get stable lambdas from the getters, so they keep working across the swap without fetching the
 * handler again.
 */
package app.analytics.bridge;

import analytics.AnalyticsService;

import deferred.DeferredProvider;

import diagnostics.DiagnosticLogger;

import events.DefaultEventLogger;
import events.EventForwarder;
import events.EventLogger;
import events.ServiceEventLogger;
import events.TimedEventLogger;

import handlers.DefaultHandlerRegistry;
import handlers.EventHandler;
import handlers.HandlerRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsBridge {
    private final DeferredProvider<AnalyticsService> analyticsProvider;
    /**
     * Handlers registered while the default registry is active, kept for replay into the
     * forwarder. Always read and written under the lock on this bridge.
     */
    private final List<EventHandler> pendingListeners;

    /**
     * Volatile so that lambdas handed out earlier see the swapped instances from another thread
     * without taking the lock.
     */
    private volatile HandlerRegistry listenerHandler;
    private volatile EventLogger eventHandler;

    public AnalyticsBridge(DeferredProvider<AnalyticsService> deferredAnalyticsConnector) {
        this(deferredAnalyticsConnector, new DefaultHandlerRegistry(), new DefaultEventLogger());
    }

    public AnalyticsBridge(DeferredProvider<AnalyticsService> deferredAnalyticsConnector, HandlerRegistry listenerRegistrar, EventLogger eventHandler) {
        this.analyticsProvider = deferredAnalyticsConnector;
        this.listenerHandler = listenerRegistrar;
        this.pendingListeners = new ArrayList<>();
        this.eventHandler = eventHandler;
        // Must come after the fields are assigned, because the ready callback reads
        // pendingListeners and replaces both handlers.
        this.registerListener();
    }

    private void registerListener() {
        this.analyticsProvider.whenReady(connectorProvider -> {
            DiagnosticLogger.getInstance().debug("AnalyticsConnector now available.");
            AnalyticsService connector = connectorProvider.get();
            ServiceEventLogger serviceLogger = new ServiceEventLogger(connector);
            AnalyticsListener listener = new AnalyticsListener();
            // Null means neither origin could be registered, and the bridge keeps its default
            // handlers.
            AnalyticsService.Handle handle = tryRegisterListener(connector, listener);
            if (handle != null) {
                DiagnosticLogger.getInstance().debug("Registered Firebase Analytics listener.");
                EventForwarder listenerHandler = new EventForwarder();
                // Events logged through the bridge after the swap reach the service through this
                // wrapper, built with a 500 ms interval.
                TimedEventLogger eventHandler = new TimedEventLogger(serviceLogger, 500, TimeUnit.MILLISECONDS);
                // Uses the same monitor as the registrar lambda, so a handler registered
                // concurrently is either queued before the replay or registered on the new
                // forwarder, never lost between them.
                synchronized (this) {
                    // Hand the handlers queued so far over to the live registry.
                    Iterator<EventHandler> iterator = this.pendingListeners.iterator();

                    while (iterator.hasNext()) {
                        EventHandler l = iterator.next();
                        listenerHandler.register(l);
                    }

                    // The listener sends incoming events with the "clx" origin to the timed logger
                    // and every other event to the forwarder.
                    listener.setOtherListener(listenerHandler);
                    listener.setCrashlyticsListener(eventHandler);
                    // Published only after the replay, so the forwarder already holds every queued
                    // handler when it becomes visible.
                    this.listenerHandler = listenerHandler;
                    this.eventHandler = eventHandler;
                }
            } else {
                // The defaults stay in place, so later handlers keep being queued and events keep
                // going to the default logger.
                DiagnosticLogger.getInstance().warn("Could not register Firebase Analytics listener; a listener is already registered.");
            }

        });
    }

    // Registers under the "clx" origin, falling back to the "crash" origin.
    private static AnalyticsService.Handle tryRegisterListener(AnalyticsService connector, AnalyticsListener listener) {
        // Returns the first non-null handle; the result is null only when both register calls
        // return null.
        AnalyticsService.Handle handle = connector.register("clx", listener);
        if (handle == null) {
            DiagnosticLogger.getInstance().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = connector.register("crash", listener);
            if (handle != null) {
                DiagnosticLogger.getInstance().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }

        return handle;
    }

    public EventLogger getEventHandler() {
        // The field is read on every call, not captured, so a logger obtained before the service
        // is ready forwards to the timed logger after the swap.
        return (event, data) -> {
            this.eventHandler.logEvent(event, data);
        };
    }

    public HandlerRegistry getListenerRegistrar() {
        // The lambda locks on the bridge, because here this refers to the enclosing instance.
        return listener -> {
            synchronized (this) {
                // Keep handlers until the analytics service becomes available.
                if (this.listenerHandler instanceof DefaultHandlerRegistry) {
                    this.pendingListeners.add(listener);
                }

                // Also registered right away on the current registry, so the default registry sees
                // the handler before the replay.
                this.listenerHandler.register(listener);
            }
        };
    }
}
