/*
 * Relays up-calls from native code to Java through the @Keep methods log and onEvent, which
 * forward to the log and event callbacks installed by register or setCallbacks. State is kept in
 * static volatile fields, so there is one set of callbacks and one stored result per process.
 * Magisk results are not reported to callbacks; they are stored in lastResult for polling with
 * getLastResult and reset with clearLastResult. Until callbacks are set, log messages are dropped
 * and events are only logged or stored.
 */
package com.velrino.odd;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.Keep;

public class NativeCallbacks {
    private static volatile LogCallback logCallback = null;
    private static volatile EventCallback eventCallback = null;

    /**
     * Holds only the latest MAGISK_FOUND or MAGISK_NOT_FOUND result with its description; null
     * until one arrives or after clearLastResult.
     */
    private static volatile Pair<RunType, String> lastResult = null;

    public static void clearLastResult() {
        lastResult = null;
    }

    public static Pair<RunType, String> getLastResult() {
        return lastResult;
    }

    /**
     * Passing null for either callback silences that channel, because log and onEvent check for
     * null before calling.
     */
    static void setCallbacks(LogCallback logCallback, EventCallback eventCallback) {
        NativeCallbacks.logCallback = logCallback;
        NativeCallbacks.eventCallback = eventCallback;
    }

    /**
     * OnDeviceDetection's form: routes the native up-calls to its logger and detection callbacks.
     */
    static void register(final Logger logger, final DetectionCallbacks callbacks) {
        setCallbacks(new LogCallback() {
            public void debug(String message) { logger.debug(message); }
            public void info(String message) { logger.info(message); }
            public void warn(String message) { logger.warn(message); }
            public void error(String message) { logger.error(message, null); }
        }, new EventCallback() {
            // Requires DeviceState to have a constant with the same name as each reported RunType,
            // since Enum.valueOf throws IllegalArgumentException otherwise.
            public void onRunType(RunType runType) { callbacks.onDeviceState(DeviceState.valueOf(runType.name())); }
            // Only the message is carried over into the OddException.
            public void onError(AntiEmulationException e) { callbacks.onOddException(new OddException(e.getMessage())); }
        });
    }

    interface LogCallback {
        void debug(String message);
        void info(String message);
        void warn(String message);
        void error(String message);
    }

    interface EventCallback {
        void onRunType(RunType runType);
        void onError(AntiEmulationException e);
    }

    @Keep
    @SuppressWarnings("unused")
    static void log(final int priority, String message) {
        // Reads the volatile field once into a local, so a concurrent setCallbacks can't swap it
        // between the null check and the call.
        final LogCallback callback = logCallback;
        // Ignore logs before the callback has been initialized.
        if (callback == null) {
            return;
        }

        if (message == null || message.length() == 0) {
            return;
        }

        message = "ON_DEVICE_NATIVE: " + message;
        // VERBOSE is folded into debug; any other priority, such as Log.ASSERT, matches no case
        // and is dropped.
        switch (priority) {
            case Log.VERBOSE:
            case Log.DEBUG:
                callback.debug(message);
                break;

            case Log.INFO:
                callback.info(message);
                break;

            case Log.WARN:
                callback.warn(message);
                break;

            case Log.ERROR:
                callback.error(message);
                break;
        }
    }

    @Keep
    @SuppressWarnings("unused")
    static void onEvent(int type, String description) {
        RunType[] values = RunType.values();
        // type is a RunType ordinal from native code: 0 (NORMAL) and anything outside 1..8 are
        // only logged. For example, 6 maps to MAGISK_FOUND and 9 is treated as normal.
        if (type <= 0 || (type >= values.length)) {
            log(Log.VERBOSE, "Got normal run type");
            return;
        }

        final RunType rt = values[type];
        switch (rt) {
            // Magisk results are only stored, not reported
            case MAGISK_FOUND:
            case MAGISK_NOT_FOUND:
                // Returning here skips both the warning log and onRunType.
                lastResult = Pair.create(rt, description);
                return;
            case EMULATOR_ENHANCED:
                // EMULATOR_ENHANCED first reports onError when a description is present, then
                // falls through, so onRunType is also called.
                if ((description != null) && (eventCallback != null)) {
                    eventCallback.onError(new AntiEmulationException(description));
                }
                break;
        }

        log(Log.WARN, "Got run type: " + rt + " [description=" + description + "]");

        if (eventCallback != null) {
            eventCallback.onRunType(rt);
        }
    }

    /**
     * Constant order must match the native type codes, because onEvent indexes values() by the raw
     * integer.
     */
    public enum RunType {
        NORMAL,
        TAMPERED,
        DEBUGGED,
        EMULATOR,
        EMULATOR_ENHANCED,
        INSTRUMENTED,
        MAGISK_FOUND,
        MAGISK_NOT_FOUND,
        REPACKAGE
    }

    @SuppressWarnings("FieldCanBeLocal")
    @Keep
    public static final class AntiEmulationException extends RuntimeException {
        public AntiEmulationException(String s) {
            super(s);
        }
    }
}
