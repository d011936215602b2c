/*
 * Forwards messages from native code to the app Logger, prefixing each with the ON_DEVICE_NATIVE
 * tag and mapping Android Log priority levels to Logger methods.
 */
package com.velrino.zonealarm.mobilesecurity.ODD.nativeRelated;

import android.util.Log;

import app.log.Logger;

import org.apache.commons.lang3.StringUtils;

public class NativeLogger {

    private static final String NATIVE_LOG_TAG = "ON_DEVICE_NATIVE";

    public static void log(int logLevel, String message) {
        // Nothing is logged unless StringUtils.isNotEmpty accepts the message.
        if (StringUtils.isNotEmpty(message)) {
            String msg = NATIVE_LOG_TAG + ": " + message;
            // DEBUG and VERBOSE both go to Logger.debug; any other level, such as Log.ASSERT,
            // matches no case and the message is dropped.
            switch (logLevel) {
                case Log.ERROR:
                    Logger.error(msg);
                    break;

                case Log.WARN:
                    Logger.warn(msg);
                    break;
                case Log.INFO:
                    Logger.info(msg);
                    break;

                case Log.DEBUG:
                case Log.VERBOSE:
                    Logger.debug(msg);
                    break;

            }

        }
    }

}
