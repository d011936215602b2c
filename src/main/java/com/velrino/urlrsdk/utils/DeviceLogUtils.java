/*
 * Static helpers that write device details to the SDK debug log: battery charge, free space in the
 * app files directory, and a string array read from the Android system resources. Every helper
 * catches any Throwable itself, so calling one never disturbs the caller; the battery helper logs
 * the failure and the others stay silent.
 */
package com.velrino.urlrsdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.io.File;
import java.util.Locale;

public class DeviceLogUtils {

    public static int getCallerLineNumber() {
        try {
            // Reads a fixed depth of the current stack; if the stack is shorter, the index throws
            // and the method returns 0.
            return Thread.currentThread().getStackTrace()[3].getLineNumber();
        } catch(Throwable ex) {
            return 0;
        }
    }

    public static void logBatteryLevel(Context context, String tag) {
        try {
            BatteryManager batteryManager = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
            int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            UrlReputationSdk.LogD(tag, "Battery level <"+batteryLevel+">");
        } catch(Throwable ex) {
            UrlReputationSdk.LogE(tag, "logBatteryLevel: "+ex.toString());
        }
    }

    private static void logConfigArray(String tag, String arrayName) {
        try {
            // An unknown array name gives id 0, which makes getStringArray throw; the empty catch
            // below swallows that, so nothing is logged.
            int resId = Resources.getSystem().getIdentifier(arrayName, "array", "android");
            String[] strArr = Resources.getSystem().getStringArray(resId);
            if (strArr.length > 0) {
                UrlReputationSdk.LogD(tag, arrayName + ": <" + TextUtils.join(",", strArr) + ">");
            }
        } catch(Throwable ex) {}
    }

    public static void logFreeStorage(String tag) {
        try {
            File targetDir = new File(ContextHolder.getFilesDirPath());
            float bytesAvailable = targetDir.getFreeSpace();
            // 0x100000 is 1,048,576 bytes per MB, so 5,242,880 free bytes log as "Free storage
            // 5.00 MB".
            final float megaAvailable = bytesAvailable / 0x100000;
            UrlReputationSdk.LogD(tag, "Free storage "+String.format(Locale.ENGLISH, "%.2f", megaAvailable)+" MB");
        } catch(Throwable ex) {}
    }

    public static void logDhcpRange(String tag) {
        logConfigArray(tag, "config_tether_dhcp_range");
    }
}
