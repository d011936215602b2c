/*
 * Process-wide singleton that forwards debug, info, warning and error calls to one LogSink kept in
 * a static field. While no sink is installed, each call checks its arguments and then drops the
 * message. Each level has a $default helper that clears the throwable when bit 4 of mask is set
 * and then calls the level method.
 */
package app.logging3;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {

    public static final Logger INSTANCE = new Logger();

    /**
     * Static, so setSink replaces the destination for every caller of INSTANCE at once.
     */
    private static LogSink sink;

    private Logger() {}

    /**
     * Passing null turns output off. Nothing is buffered, so messages logged before a sink is set
     * are lost.
     */
    public final void setSink(LogSink sink) {
        Logger.sink = sink;
    }

    public static void debug$default(Logger logger, String tag, String message,
                                     Throwable throwable, int mask, Object o) {
        // Bit 4 marks an omitted throwable. Other mask bits are ignored, so tag and message must
        // always be supplied.
        if ((mask & 4) != 0) {
            throwable = null;
        }
        logger.debug(tag, message, throwable);
    }

    public final void debug(String tag, String message, Throwable throwable) {
        // The null checks run before the sink lookup, so a null tag or message throws even when no
        // sink is installed.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        // Reading the field once into a local means the null check and the call use the same sink,
        // even if setSink runs in between.
        LogSink sink = Logger.sink;
        if (sink != null) {
            sink.logDebug(tag, message, throwable);
        }
    }

    public static void info$default(Logger logger, String tag, String message,
                                    Throwable throwable, int mask, Object o) {
        if ((mask & 4) != 0) {
            throwable = null;
        }
        logger.info(tag, message, throwable);
    }

    public final void info(String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        LogSink sink = Logger.sink;
        if (sink != null) {
            sink.logInfo(tag, message, throwable);
        }
    }

    public static void warning$default(Logger logger, String tag,
                                       String message, Throwable throwable, int mask, Object o) {
        if ((mask & 4) != 0) {
            throwable = null;
        }
        logger.warning(tag, message, throwable);
    }

    public final void warning(String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        LogSink sink = Logger.sink;
        if (sink != null) {
            sink.logWarning(tag, message, throwable);
        }
    }

    public static void error$default(Logger logger, String tag, String message,
                                     Throwable throwable, int mask, Object o) {
        if ((mask & 4) != 0) {
            throwable = null;
        }
        logger.error(tag, message, throwable);
    }

    public final void error(String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        LogSink sink = Logger.sink;
        if (sink != null) {
            sink.logError(tag, message, throwable);
        }
    }
}
