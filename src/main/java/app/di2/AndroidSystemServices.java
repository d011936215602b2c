/*
 * Wraps one Context and hands out the app context, system services, package manager and shared
 * preferences that the provider classes in this package expose.
 */
package app.di2;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.accessibility.AccessibilityManager;

public class AndroidSystemServices {
    private final Context context;

    public AndroidSystemServices(Context context) {
        this.context = context;
    }

    public Context getAppContext() {
        return context.getApplicationContext();
    }

    public AccessibilityManager getAccessibilityManager() {
        // Looked up through the application context, while the alarm and connectivity lookups use
        // the stored context directly.
        return (AccessibilityManager) context.getApplicationContext().getSystemService("accessibility");
    }

    public AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService("alarm");
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService("connectivity");
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public SharedPreferences getSharedPreferences() {
        // Opens a fixed-name preferences file in mode 0, private to the app; repeated calls with
        // the same name return the same shared instance.
        return context.getSharedPreferences("ZoneAlarm", 0);
    }
}
