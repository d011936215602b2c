package app.log;

import logging.LogDispatcher;

/**
 * Use {@link LogCategory} enum on {@link #info(LogCategory, String)} and other methods to specify log category.
 */
public class Logger {

    /**
     * Overloads without a category log under LEGACY, so LogFormatter adds the caller's class and
     * method. Overloads without a Throwable pass null for it.
     */
    public static void info(String msg) {
        LogDispatcher.info(LogCategory.LEGACY, msg, null);
    }

    public static void info(String msg, Throwable throwable) {
        LogDispatcher.info(LogCategory.LEGACY, msg, throwable);
    }

    public static void info(LogCategory category, String msg) {
        LogDispatcher.info(category, msg, null);
    }

    public static void info(LogCategory category, String msg, Throwable throwable) {
        LogDispatcher.info(category, msg, throwable);
    }

    public static void debug(String msg) {
        LogDispatcher.debug(LogCategory.LEGACY, msg, null);
    }

    public static void debug(String msg, Throwable throwable) {
        LogDispatcher.warn(LogCategory.LEGACY, msg, throwable);
    }

    public static void debug(LogCategory category, String msg) {
        LogDispatcher.debug(category, msg, null);
    }

    public static void debug(LogCategory category, String msg, Throwable throwable) {
        LogDispatcher.debug(category, msg, throwable);
    }

    public static void warn(String msg) {
        LogDispatcher.warn(LogCategory.LEGACY, msg, null);
    }

    public static void warn(LogCategory category, String msg) {
        LogDispatcher.warn(category, msg, null);
    }

    public static void warn(LogCategory category, String msg, Throwable throwable) {
        LogDispatcher.warn(category, msg, throwable);
    }


}
