package logging;

import app.log.LogCategory;
import app.log.LogFormatter;
import logging.core.BaseLogAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes every Logger call to the installed adapters (the file logger, logcat, and the SDK's
 * LogAdapter that hands lines to the host app). Until an adapter is installed, lines are dropped.
 */
public final class LogDispatcher {

    private static final List<BaseLogAdapter> adapters = new CopyOnWriteArrayList<>();

    /**
     * Set while this thread hands a line to the adapters. An adapter that logs again (the SDK
     * adapter's listener writes the line back through the app logger) would otherwise loop; such
     * a nested line is dropped, since every adapter already has the outer one.
     */
    private static final ThreadLocal<Boolean> dispatching = new ThreadLocal<>();

    private LogDispatcher() {
    }

    /**
     * Adds an adapter; installing the same one twice has no further effect.
     */
    public static void install(BaseLogAdapter adapter) {
        if (adapter != null && !adapters.contains(adapter)) {
            adapters.add(adapter);
        }
    }

    public static void uninstall(BaseLogAdapter adapter) {
        adapters.remove(adapter);
    }

    public static void debug(LogCategory category, String msg, Throwable throwable) {
        dispatch(Level.DEBUG, category, msg, throwable);
    }

    public static void info(LogCategory category, String msg, Throwable throwable) {
        dispatch(Level.INFO, category, msg, throwable);
    }

    public static void warn(LogCategory category, String msg, Throwable throwable) {
        dispatch(Level.WARN, category, msg, throwable);
    }

    public static void error(LogCategory category, String msg, Throwable throwable) {
        dispatch(Level.ERROR, category, msg, throwable);
    }

    /**
     * Makes every adapter write out what it still holds, e.g. before the log files are read.
     */
    public static void flush() {
        for (BaseLogAdapter adapter : adapters) {
            adapter.flush();
        }
    }

    private enum Level { DEBUG, INFO, WARN, ERROR }

    private static void dispatch(Level level, LogCategory category, String msg, Throwable throwable) {
        if (adapters.isEmpty() || Boolean.TRUE.equals(dispatching.get())) {
            return;
        }
        if (category == null) {
            category = LogCategory.LEGACY;
        }
        // Formatted here, so LogFormatter finds the caller above Logger and this class.
        String line = LogFormatter.format(category, String.valueOf(msg));
        dispatching.set(Boolean.TRUE);
        try {
            for (BaseLogAdapter adapter : adapters) {
                try {
                    switch (level) {
                        case DEBUG:
                            adapter.debug(category, line, throwable);
                            break;
                        case INFO:
                            adapter.info(category, line, throwable);
                            break;
                        case WARN:
                            adapter.warn(category, line, throwable);
                            break;
                        default:
                            adapter.error(category, line, throwable);
                            break;
                    }
                } catch (RuntimeException ignored) {
                    // One failing adapter must not keep the line from the others.
                }
            }
        } finally {
            dispatching.remove();
        }
    }
}
