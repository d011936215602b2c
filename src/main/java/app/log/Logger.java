/*
 * Gives the app one static entry point for logging: every method ends in LogDispatcher's info,
 * debug, warn or error with a category, a message and an optional throwable. Methods that take a
 * LogCategory pass it through, while those that take only strings use LEGACY and may first shape
 * the text with tagged or join. The short and alternate names just call another method here, and
 * Logger is among the classes LogFormatter skips when finding a caller, so those extra hops don't
 * change which caller a LEGACY line names. getLogsDir stands apart and only derives a directory.
 */
package app.log;

import android.content.Context;

import java.io.File;

import logging.LogDispatcher;

/**
 * Use {@link LogCategory} enum on {@link #info(LogCategory, String)} and other methods to specify log category.
 */
public class Logger {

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
        LogDispatcher.debug(LogCategory.LEGACY, msg, throwable);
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

    // Forms used by the app's callers. Several String parts are joined with single spaces; a
    // leading tag is followed by ": ". All of them log under LEGACY, so the caller is named.

    public static void info(String tag, String msg) {
        // Java picks this over the varargs form for two String arguments, so info("Net", "up")
        // logs "Net: up", not "Net up"; the varargs form takes over when a later argument is not
        // statically a String, as in info("Count", 3), or when three parts are given and the last
        // is not a Throwable.
        LogDispatcher.info(LogCategory.LEGACY, tagged(tag, msg), null);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        LogDispatcher.info(LogCategory.LEGACY, tagged(tag, msg), throwable);
    }

    public static void info(String first, Object... parts) {
        // info("Count", 3, null) lands here and logs "Count 3 null".
        LogDispatcher.info(LogCategory.LEGACY, join(first, parts), null);
    }

    public static void debug(String tag, String msg) {
        LogDispatcher.debug(LogCategory.LEGACY, tagged(tag, msg), null);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        LogDispatcher.debug(LogCategory.LEGACY, tagged(tag, msg), throwable);
    }

    public static void debug(String first, Object... parts) {
        LogDispatcher.debug(LogCategory.LEGACY, join(first, parts), null);
    }

    public static void warn(String msg, Throwable throwable) {
        // Logs the message as given, without a tag, like warn(String) but with the throwable
        // attached.
        LogDispatcher.warn(LogCategory.LEGACY, msg, throwable);
    }

    public static void warn(String tag, String msg) {
        LogDispatcher.warn(LogCategory.LEGACY, tagged(tag, msg), null);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        LogDispatcher.warn(LogCategory.LEGACY, tagged(tag, msg), throwable);
    }

    public static void warn(String first, Object... parts) {
        LogDispatcher.warn(LogCategory.LEGACY, join(first, parts), null);
    }

    public static void warning(String msg) {
        // The warning forms match the warn forms argument for argument and make the same
        // LogDispatcher.warn call.
        LogDispatcher.warn(LogCategory.LEGACY, msg, null);
    }

    public static void warning(String msg, Throwable throwable) {
        LogDispatcher.warn(LogCategory.LEGACY, msg, throwable);
    }

    public static void warning(String tag, String msg) {
        LogDispatcher.warn(LogCategory.LEGACY, tagged(tag, msg), null);
    }

    public static void warning(String tag, String msg, Throwable throwable) {
        LogDispatcher.warn(LogCategory.LEGACY, tagged(tag, msg), throwable);
    }

    public static void error(String msg) {
        LogDispatcher.error(LogCategory.LEGACY, msg, null);
    }

    public static void error(String msg, Throwable throwable) {
        LogDispatcher.error(LogCategory.LEGACY, msg, throwable);
    }

    public static void error(String tag, String msg) {
        LogDispatcher.error(LogCategory.LEGACY, tagged(tag, msg), null);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        LogDispatcher.error(LogCategory.LEGACY, tagged(tag, msg), throwable);
    }

    public static void error(LogCategory category, String msg) {
        LogDispatcher.error(category, msg, null);
    }

    public static void error(LogCategory category, String msg, Throwable throwable) {
        LogDispatcher.error(category, msg, throwable);
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void log(String msg, Throwable throwable) {
        // Resolves to info(String, Throwable), not the varargs form, because a Throwable second
        // argument matches that overload without varargs.
        info(msg, throwable);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String first, Object... parts) {
        // The parts array is passed on as the varargs array itself, so join sees the same
        // elements, or null, rather than a one-element array wrapping them.
        info(first, parts);
    }

    public static void log(LogCategory category, String msg) {
        info(category, msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void v(String tag, String msg) {
        // v maps to debug, as do verbose and trace below; there is no separate verbose level.
        debug(tag, msg);
    }

    public static void w(String msg) {
        warn(msg);
    }

    public static void w(String msg, Throwable throwable) {
        warn(msg, throwable);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void e(String msg, Throwable throwable) {
        error(msg, throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable);
    }

    public static void verbose(String msg) {
        debug(msg);
    }

    public static void trace(String msg) {
        debug(msg);
    }

    public static void print(String msg) {
        info(msg);
    }

    public static void message(String msg) {
        info(msg);
    }

    public static void logMessage(String msg) {
        info(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logParts(String first, Object... parts) {
        info(first, parts);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debugValue(String name, Object value) {
        // Converting first makes the call resolve to the tagged debug(String, String) form, so
        // debugValue("count", 3) logs "count: 3" rather than "count 3", and a null value logs
        // "count: null".
        debug(name, String.valueOf(value));
    }

    public static void logWarning(String msg) {
        warn(msg);
    }

    public static void warnWithThrowable(String msg, Throwable throwable) {
        warn(msg, throwable);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void logError(String msg, Throwable throwable) {
        error(msg, throwable);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable);
    }

    public static void logException(String msg, Throwable throwable) {
        // logException, exception, errorWithCause and report are all error(msg, throwable) under
        // LEGACY.
        error(msg, throwable);
    }

    public static void exception(String msg, Throwable throwable) {
        error(msg, throwable);
    }

    public static void errorWithCause(String msg, Throwable throwable) {
        error(msg, throwable);
    }

    public static void report(String msg, Throwable throwable) {
        error(msg, throwable);
    }

    public static void failure(String msg) {
        error(msg);
    }

    /**
     * The directory the file logger writes to and the send-logs job reads
     * (LogCollector.Companion.getLogDirectory gives the same).
     */
    public static File getLogsDir(Context context) {
        // Gives <filesDir>/AppLog; constructing the File does not create the directory.
        return new File(context.getFilesDir(), "AppLog");
    }

    private static String tagged(String tag, String msg) {
        // A null tag or message shows as "null", so tagged(null, "x") is "null: x".
        return tag + ": " + msg;
    }

    private static String join(String first, Object... parts) {
        // String.valueOf turns a null first part into "null" instead of throwing; a null parts
        // array leaves just the first part.
        StringBuilder sb = new StringBuilder(String.valueOf(first));
        if (parts != null) {
            for (Object part : parts) {
                // Each part gets one leading space and its string form, null parts as "null", so
                // no trailing space is added.
                sb.append(' ').append(part);
            }
        }
        return sb.toString();
    }
}
