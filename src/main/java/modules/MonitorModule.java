package modules;

import app.log.Logger;
import app.network.EventLogger;
import dagger.internal.Factory;

import java.util.Map;

/**
 * The worker graph's EventLogger: SDK analytics events go to the log.
 */
public final class MonitorModule implements Factory<EventLogger> {
    private static final MonitorModule INSTANCE = new MonitorModule();

    public static MonitorModule provide() {
        return INSTANCE;
    }

    @Override
    public EventLogger get() {
        return new EventLogger() {
            @Override
            public void logEvent(String s, Map<String, Object> map) {
                Logger.debug("event " + s + ": " + map);
            }

            @Override
            public void logDuration(String key, long durationMillis) {
                Logger.debug("duration " + key + ": " + durationMillis);
            }

            @Override
            public void logException(Throwable t) {
                Logger.info("SDK exception", t);
            }
        };
    }
}
