/*
 * Drives license registration from an install referrer key kept in SharedPreferences.
 * startWaitingReceiver registers the inner ReferrerReceiver, and a broadcast carrying action field
 * 1 calls tryRegister. When the referrer status is nonzero, a key is stored and the network is up,
 * tryRegister posts registerLicense to the main thread with a ReferrerRegisterCallback.
 * canRegisterNow combines the build flags, the RegisterPolicy's verdict on the stored register
 * count and the status, and gates connectivity-triggered attempts and rescheduling of a repeating
 * retry alarm aimed at InstallReferrerRetryReceiver. stopAll cancels that alarm, unregisters the
 * receiver and deletes the key.
 */
package com.velrino.zonealarm.mobilesecurity.installreferrer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.BuildFlags;
import com.velrino.zonealarm.mobilesecurity.ConnectivityHelper;
import com.velrino.zonealarm.mobilesecurity.registration.RegisterPolicy;
import com.velrino.zonealarm.mobilesecurity.network.monitor.NetworkMonitor;
import com.velrino.zonealarm.mobilesecurity.prefs.PrefKeys;
import com.velrino.zonealarm.mobilesecurity.server.license.LicenseRegistrar;
import com.velrino.zonealarm.mobilesecurity.utils.ReferrerState;

public class InstallReferrerManager {

    static final String TAG = "InstallReferrerManager";

    Context context;

    SharedPreferences preferences;

    ConnectivityHelper connectivityHelper;

    private ReferrerState referrerState;
    private RegisterPolicy registrar;
    private StatsTracker statsTracker;
    private NetworkMonitor networkMonitor;
    private LicenseRegistrar licenseRegistrar;

    /**
     * irSupported alone gates the waiting receiver; together with irRetrySupported it gates
     * retries, cancellation and registration through isIrSupported.
     */
    private boolean irSupported = BuildFlags.IR_SUPPORTED;
    private final boolean irRetrySupported = BuildFlags.IR_RETRY_SUPPORTED;

    /**
     * A single instance, so the object registered in startWaitingReceiver is the same one
     * stopReceivers unregisters.
     */
    private BroadcastReceiver referrerReceiver = new ReferrerReceiver();

    public InstallReferrerManager(Context context, ReferrerState referrerState, RegisterPolicy registrar,
                                  SharedPreferences preferences, StatsTracker statsTracker, NetworkMonitor networkMonitor,
                                  ConnectivityHelper connectivityHelper, LicenseRegistrar licenseRegistrar) {
        this.context = context;
        this.referrerState = referrerState;
        this.registrar = registrar;
        this.preferences = preferences;
        this.statsTracker = statsTracker;
        this.networkMonitor = networkMonitor;
        this.connectivityHelper = connectivityHelper;
        this.licenseRegistrar = licenseRegistrar;
    }

    private void removeReferrerKey() {
        // commit writes synchronously, so the key is gone before stopAll returns.
        preferences.edit().remove(PrefKeys.REFERRER_KEY).commit();
    }

    private boolean isIrSupported() {
        return irSupported && irRetrySupported;
    }

    /**
     * Posting to a main-looper Handler makes registerLicense run later on the main thread, not on
     * the caller's stack; the callback receives this manager.
     */
    private void registerInBackground(String licenseKey) {
        AppLogger.info("Starting register in background for license key");
        new Handler(Looper.getMainLooper()).post(
                () -> licenseRegistrar.registerLicense(licenseKey, new ReferrerRegisterCallback(this))
        );
    }

    private void scheduleRetryAlarm() {
        long interval = context.getResources().getInteger(R.integer.ir_retries_interval);
        AppLogger.info("Schedule referrer retry (interval: " + interval + ")");
        // Same component and request code 4 as cancelRetryAlarm. Extras take no part in
        // PendingIntent matching, so cancel finds this alarm, and scheduling again replaces the
        // existing alarm rather than adding one.
        Intent i = new Intent(context, InstallReferrerRetryReceiver.class);
        i.putExtra("IR_RETRY_INTERVAL_FIELD", true);
        PendingIntent pi = PendingIntent.getBroadcast(context, 4, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // interval comes from the ir_retries_interval integer resource and serves as both trigger
        // time and repeat period on the RTC clock, which does not wake the device.
        am.setInexactRepeating(AlarmManager.RTC, interval, interval, pi);

    }

    private void stopReceivers() {
        AppLogger.info(TAG + " - stopReceivers");

        cancelRetryAlarm();

        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, for example after startWaitingReceiver returned early; that case is logged
        // and ignored.
        try {
            context.unregisterReceiver(referrerReceiver);
        } catch (Exception e) {
            AppLogger.error("Failed to unregister waiting receiver", e);
        }
    }

    //Public API

    public void stopAll() {
        stopReceivers();
        removeReferrerKey();
    }

    public void incrementRegisterCount() {
        // A missing counter reads as 0, so the first call stores 1.
        int registerCount = preferences.getInt(PrefKeys.REGISTER_COUNT, 0);
        registerCount++;
        preferences.edit().putInt(PrefKeys.REGISTER_COUNT, registerCount).commit();
    }

    public void incrementRetryCount() {
        int retryCount = preferences.getInt(PrefKeys.RETRY_COUNT, 0);
        retryCount++;
        preferences.edit().putInt(PrefKeys.RETRY_COUNT, retryCount).commit();
    }

    public String getReferrerKey() {
        // An absent key reads as "", which hasReferrerKey treats as missing.
        return preferences.getString(PrefKeys.REFERRER_KEY, "");
    }

    public boolean hasReferrerKey() {
        return !TextUtils.isEmpty(getReferrerKey());
    }

    /**
     * Uses the given arguments rather than the fields; canRegisterNow passes the fields. The
     * policy also receives this manager.
     */
    public boolean shouldRegister(SharedPreferences preferences, RegisterPolicy registrar, ReferrerState referrerState) {
        int registerCount = preferences.getInt(PrefKeys.REGISTER_COUNT, 0);
        return registrar.isRegisterAllowed(registerCount, referrerState, this);
    }

    public void tryRegister() {
        // A status of 0 stops here; canRegisterNow, startWaitingReceiver and onConnectivityChanged
        // check the same value.
        if (referrerState.getStatus() == 0) {
            return;
        }
        if (hasReferrerKey()) {
            // With no connection nothing is posted, and the attempt is only logged.
            if (networkMonitor.isConnected()) {
                registerInBackground(getReferrerKey());
            } else {
                AppLogger.info(TAG + " - it seems network is off. Registration retry will probably fail");
            }
        }
    }

    public boolean canRegisterNow() {
        return isIrSupported() && shouldRegister(preferences, registrar, referrerState) &&
               referrerState.getStatus() != 0;
    }

    public void startWaitingReceiver() {
        if (!irSupported) {
            AppLogger.info("Didn't initialize IR - IR registration isn't supported by vendor");
            return;
        }

        // The receiver is registered only for a nonzero status, listening for the waiting-receiver
        // action.
        if (referrerState.getStatus() != 0) {
            context.registerReceiver(referrerReceiver,
                    new IntentFilter("com.velrino.zonealarm.mobilesecurity.installreferrer.INTENT_ACTION_FOR_WAITING_RECEIVER"));

            statsTracker.recordWaitingReceiver();
        }
    }

    public void scheduleRetryIfSupported() {
        if (!isIrSupported()) {
            AppLogger.info("Don't schedule IR retry - IR retries isn't supported by vendor");
            return;
        }

        scheduleRetryAlarm();
    }

    public void rescheduleIfNeeded() {
        if (canRegisterNow()) {
            scheduleRetryAlarm();
        }
    }

    public void cancelRetryAlarm() {
        // Skipping when unsupported matches scheduleRetryIfSupported and rescheduleIfNeeded, which
        // never set the alarm in that case.
        if (!isIrSupported()) {
            return;
        }

        AppLogger.info("Remove referrer retry");
        Intent intent = new Intent(context, InstallReferrerRetryReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    public void onConnectivityChanged() {
        if (canRegisterNow()) {
            AppLogger.info(TAG + " - Try to register (connectivity event - connected)");
            tryRegister();
        } else if (isIrSupported() && referrerState.getStatus() != 0) {
            AppLogger.info(TAG + " - don't try to register (connectivity event - connected)");
        }
    }

    //==================
    // Receivers
    //==================
    public class ReferrerReceiver extends BroadcastReceiver {

        /**
         * Outer manager, used to call tryRegister from the broadcast.
         */
        InstallReferrerManager owner = InstallReferrerManager.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null input returns before the receiver is released through the app component; any
            // other intent releases it before its action is checked.
            if (intent == null || context == null) {
                AppLogger.warn("Intent or context is null (ReferrerReceiver)");
                return;
            }

            ((ZaApplication) context.getApplicationContext()).getComponent().releaseReceiver(this);

            // A missing extra reads as -1; only the value 1 starts registration.
            int actionField = intent.getIntExtra("com.velrino.zonealarm.mobilesecurity.installreferrer.ACTION_FIELD", -1);
            if (1 == actionField) {
                AppLogger.info("ReferrerReceiver - onReceive (from install referrer)");
                owner.tryRegister();
            } else {
                AppLogger.warn("Unfamiliar action type (ReferrerReceiver)");
            }

        }
    }
}
