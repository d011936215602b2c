package com.velrino.zonealarm.mobilesecurity.ODD.nativeRelated;

import android.util.Log;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;

import org.apache.commons.b.a_2;

public class NativeLogger {

    private static final String NATIVE_LOG_TAG = "ON_DEVICE_NATIVE";

    public static void log(int logLevel, String message) {
        // Nothing is logged unless a_2.b accepts the message.
        if (a_2.b(message)) {
            // The tag prefix tells native messages apart in the shared app log.
            String msg = NATIVE_LOG_TAG + ": " + message;
            // Levels are android.util.Log constants; DEBUG and VERBOSE share debug output, and any
            // other value is dropped.
            switch (logLevel) {
                case Log.ERROR:
                    AppLogger.error(msg);
                    break;

                case Log.WARN:
                    AppLogger.warn(msg);
                    break;
                case Log.INFO:
                    AppLogger.info(msg);
                    break;

                case Log.DEBUG:
                case Log.VERBOSE:
                    AppLogger.debug(msg);
                    break;

            }

        }
    }

}
