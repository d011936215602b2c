/*
 * Keeps a repeating background apps scan going by chaining one-shot AlarmManager alarms. A single
 * lazily built AppsScanner holds the application context and shared preferences. scheduleAlarm
 * arms a broadcast to AlarmReceiver one interval ahead and saves the elapsed-realtime start under
 * BACKGROUND_SCAN_STARTED, which startBootScan and validateScanAlarm later read to decide whether
 * to re-arm. When an alarm fires, AlarmReceiver runs an apps scan or a files scan depending on the
 * alarm_type extra, and apps alarms re-arm the next alarm themselves, so the loop lasts only while
 * background scanning stays enabled. ScanRefresherService is a separate intent service that sends
 * apps stored with certain statuses to the server for a recheck.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import com.reporting.errors.ErrorReporter;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.database.DatabaseManager;
import com.velrino.zonealarm.mobilesecurity.scanning.server.ServerScanChecker;
import com.velrino.zonealarm.mobilesecurity.scanning.local.LocalScanRunner;
import com.velrino.zonealarm.mobilesecurity.utils.AppState;
import com.velrino.zonealarm.mobilesecurity.utils.DeviceSafety;
import com.velrino.zonealarm.mobilesecurity.utils.ForegroundChecker;
import com.velrino.zonealarm.mobilesecurity.interfaces.AppRecord;
import com.velrino.zonealarm.mobilesecurity.interfaces.ScanLifecycle;
import com.velrino.zonealarm.mobilesecurity.interfaces.callbacks.ScanCompletionCallback;
import com.velrino.zonealarm.mobilesecurity.interfaces.callbacks.ServerResultCallback;
import com.velrino.zonealarm.mobilesecurity.constants.AppConstants;
import com.velrino.zonealarm.mobilesecurity.services.BackgroundScanAlarmManager;
import com.velrino.zonealarm.mobilesecurity.services.filemonitoring.FileMonitor;
import com.velrino.zonealarm.mobilesecurity.services.target26.ForegroundServiceTargetO;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

// Schedules periodic background apps scans using AlarmManager
public class AppsScanner implements ScanLifecycle {
  /**
   * Volatile so that the unlocked read in getInstance sees a fully built object published by
   * another thread.
   */
  private static volatile AppsScanner instance = null;
  /**
   * Guards both singleton creation and the bootScanStarted check in startBootScan.
   */
  private static final Object LOCK = new Object();
  private final String TAG = AppsScanner.class.getSimpleName();
  private Context context;
  /**
   * Default read back for BACKGROUND_SCAN_STARTED when no alarm was ever scheduled, and compared
   * against to recognise that case.
   */
  private final int unsetMarker = -1;
  /**
   * One-minute grace period, in elapsed-realtime milliseconds, applied around the stored start
   * time.
   */
  private final long scanWindowMs = 60000L;

  private SharedPreferences prefs;
  private final String scanStartedKey = "BACKGROUND_SCAN_STARTED";
  /**
   * Set on the first call to startBootScan that gets past the enabled check, so later calls in
   * this process do nothing.
   */
  private boolean bootScanStarted = false;
  /**
   * Defaults to 4 hours (14,400,000 ms). refreshInterval replaces it with 24 hours when the
   * daily-scan preference is on.
   */
  private long scanIntervalMs = 4 * 60 * 60 * 1000;

  /**
   * The interval preference is read only here, so later changes to it need an explicit
   * refreshInterval call.
   */
  private AppsScanner(Context appContext) {
    context = appContext;
    prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
    refreshInterval();
  }

  /**
   * Return @AppsScanner object, instantiate new if it not exists
   */
  public static AppsScanner getInstance(Context context) {
    // Double-checked locking: once the instance exists the fast path skips the lock, and the
    // second check inside the lock stops two racing callers from each building one.
    if (instance != null) {
      return instance;
    }
    synchronized (LOCK) {
      if (instance != null) {
        return instance;
      }
      // Keeps the application context rather than the caller's, so an activity passed in is not
      // held by the singleton.
      instance = new AppsScanner(context.getApplicationContext());
      return instance;
    }
  }

  /**
   * Return the current @AppsScanner object, or null if it was not created yet
   */
  public static AppsScanner peekInstance() {
    return instance;
  }

  /**
   * Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending alarm for AlarmReceiver
   * instead of stacking alarms, and set arms a single non-repeating alarm.
   */
  private void scheduleAlarm() {
    Intent scanIntent = new Intent(context, AlarmReceiver.class);
    scanIntent.putExtra("alarm_type", 1);
    PendingIntent setPendingIntent =
        PendingIntent.getBroadcast(context, 1,
            scanIntent, PendingIntent.FLAG_CANCEL_CURRENT);

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // ELAPSED_REALTIME counts time since boot, matching the value saved below. For example, at
    // 1,000,000 ms uptime with the 4-hour interval the alarm fires at 15,400,000 ms.
    alarmManager.set(AlarmManager.ELAPSED_REALTIME, currentElapsedTime() + scanIntervalMs,
        setPendingIntent);
    // The start saved here is what validateScanAlarm and startBootScan later compare against.
    saveScanTime();
    AppLogger.info("Start scan-apps loop");
  }

  private long currentElapsedTime() {
    return SystemClock.elapsedRealtime();
  }

  /**
   * Wraps the caller's callback so the file monitor is refreshed after every apps scan result,
   * even when the caller passed null.
   */
  private AppRecord wrapCallback(final AppRecord callback) {
    return new AppRecord() {
      @Override
      public void onResult(boolean success) {
        if (callback != null) {
          callback.onResult(success);
        }
        FileMonitor.getInstance().refresh();
      }
    };
  }

  /**
   * Reads the preference on every call: 86,400,000 ms (24 hours) with daily scans, otherwise
   * 14,400,000 ms (4 hours). It does not change scanIntervalMs.
   */
  public int getScanInterval() {
    return prefs.getBoolean(AppConstants.DAILY_SCAN_KEY, false)
        ? 86400000 : 14400000;
  }

  /**
   * immediately bypasses the background-scan setting. Otherwise the scan runs only when background
   * scans are enabled, and when they are not, the callback is never invoked.
   */
  public void startScan(boolean immediately, AppRecord callback) {
    final AppRecord appCallback = wrapCallback(callback);

    if (immediately) {
      AppLogger.info("Start app scan foreground");
      AppScanManager.getInstance().start(appCallback);
    } else {
      if (BackgroundScanAlarmManager.isEnabled(context)) {
        AppLogger.info("Start app scan background");
        AppScanManager.getInstance().start(appCallback);
      } else {
        AppLogger.info("Try to do background scan, but it is disabled");
      }
    }
  }

  private void saveScanTime() {
    SharedPreferences.Editor editor = prefs.edit();
    // Saves two clocks: elapsed realtime, which restarts at reboot, for the interval arithmetic,
    // and wall-clock time under last_all_apps_scan_time.
    editor.putLong(scanStartedKey, currentElapsedTime())
        .putLong("last_all_apps_scan_time", System.currentTimeMillis());
    // commit writes synchronously and returns false on failure, which is only logged; the alarm
    // just set stays armed either way.
    if (!editor.commit()) {
      AppLogger.error(TAG + ", commitScanTime: commit background scan failed");
    }
  }

  /**
   * Always returns null.
   */
  public Void startBootScan() {
    if (!BackgroundScanAlarmManager.isEnabled(context)) {
      AppLogger.info("Background App Scan is disabled");
      return null;
    }

    // Unlocked pre-check; the same test is repeated under LOCK because two threads can pass this
    // point together.
    if (bootScanStarted) {
      return null;
    }

    synchronized (LOCK) {
      if (bootScanStarted) {
        return null;
      }

      long lastScanTime = prefs.getLong(scanStartedKey, unsetMarker);
      // Set before the decision below, so a call that ends without scheduling still blocks later
      // calls.
      bootScanStarted = true;

      // With no stored start the alarm is always scheduled. Otherwise it is scheduled only while
      // now is under stored start plus 60,000 ms: stored 500,000 and now 530,000 schedules, but
      // now 600,000 returns without scheduling.
      if (lastScanTime != unsetMarker) {
        if (!isWithinScanWindow(currentElapsedTime(), lastScanTime)) {
          return null;
        }
        AppLogger.info("Start background app scan after boot");
      }
    }

    // Runs outside the lock, since scheduleAlarm takes none.
    scheduleAlarm();
    return null;
  }

  @Override
  public void cancelAlarm(Context context) {
    // Same component and request code as scheduleAlarm, so AlarmManager matches the same alarm;
    // extras take no part in intent matching, so the missing alarm_type does not matter.
    Intent scanIntent = new Intent(context, AlarmReceiver.class);
    PendingIntent setPendingIntent =
        PendingIntent.getBroadcast(context, 1,
            scanIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(setPendingIntent);
  }

  @Override
  public void startAlarm(Context context) {
    scheduleAlarm();
  }

  /**
   * True once now passes stored start plus one interval plus the one-minute window. With the unset
   * marker -1 and a 4-hour interval, that is any uptime above 14,459,999 ms.
   */
  private boolean isScanOverdue(long currentTime, long lastScanTime) {
    return currentTime > lastScanTime + scanIntervalMs + scanWindowMs;
  }

  private boolean isWithinScanWindow(long currentTime, long lastScanTime) {
    return currentTime < lastScanTime + scanWindowMs;
  }

  /**
   * Must be called after the daily-scan preference changes so that the next scheduleAlarm uses the
   * new value.
   */
  public void refreshInterval() {
    scanIntervalMs = prefs.getBoolean(AppConstants.DAILY_SCAN_KEY, false)
        ? 86400000L : 14400000L;
  }

  public void validateScanAlarm() {
    if (!BackgroundScanAlarmManager.isEnabled(context)) {
      return;
    }
    AppLogger.debug(TAG + ", validate background scan - background scan enabled");
    long lastScanTime = prefs.getLong(scanStartedKey, unsetMarker);
    // Each alarm run saves a new start through scheduleAlarm, so a stale start means the chain
    // broke and the alarm is re-armed.
    if (isScanOverdue(currentElapsedTime(), lastScanTime)) {
      AppLogger.warn("Apps's Alarm Manager has stopped working. Restart alarm");
      scheduleAlarm();
    }
  }

  /**
   * Handles alarm_type 1 (apps scan) and 2 (file scan).
   */
  public static class AlarmReceiver extends BroadcastReceiver {
    private void scanFiles() {
      FileMonitor fileMonitor = FileMonitor.getInstance();

      if (ForegroundChecker.isForeground()) {
        AppLogger.info("Wake by alarm to search files, but application is running in foreground, returning...");
      } else {
        AppLogger.debug("Wake by alarm, start background search for files");
        fileMonitor.startScan();
      }

      // The monitor is refreshed whether or not a scan was started.
      fileMonitor.refresh();
    }

    private void scanApps(Context context) {
      if (ForegroundChecker.isForeground()) {
        AppLogger.info("Wake by alarm to apps scan, but application is running in foreground, returning...");
      } else {
        AppLogger.debug("Receive wake by alarm, start background app scan");
        // Uses the static singleton directly, so it relies on AppsScanner already existing in this
        // process.
        instance.startScan(false, null);
      }

      // Re-arming here is what makes the one-shot alarm repeat; once background scans are
      // disabled, the chain stops.
      if (BackgroundScanAlarmManager.isEnabled(context)) {
        instance.scheduleAlarm();  // requeue alarm
      }
    }

    /**
     * Runs a local scan, or, when a server check is pending, asks the server for the result of the
     * stored scan id.
     */
    private void runRefreshScan(final Context context) {

      final SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
      boolean pendingCheck = prefs.getBoolean(AppConstants.PENDING_SERVER_CHECK_KEY, false);

      if (!pendingCheck) {
        // Once the local scan finishes, the foreground service is started on Android O or later.
        LocalScanRunner.getInstance().runScan(new ScanCompletionCallback() {
          @Override
          public void onStarted() {
          }

          @SuppressLint("NewApi")
          @Override
          public void onFinished(int status) {
            if (DeviceSafety.getSdkVersion() >= Build.VERSION_CODES.O) {
              ForegroundServiceTargetO.start(context);
            }
          }
        }, true);

      } else {
        // Falls back to id "0" when none is stored.
        final String id = prefs.getString(AppConstants.SERVER_SCAN_ID_KEY, "0");
        ServerScanChecker.getInstance().checkResult(id, new ServerResultCallback() {
          @Override
          public void onResult(Boolean odd) {
            // server answered with no odd result, clear the pending check
            if (odd != null && odd == Boolean.FALSE) {
              // Only a definite false clears the flag and the id; null or true leaves both, so the
              // next alarm asks again.
              SharedPreferences.Editor editor = prefs.edit();
              editor.putBoolean(AppConstants.PENDING_SERVER_CHECK_KEY, false)
                  .remove(AppConstants.SERVER_SCAN_ID_KEY);
              editor.commit();
            }
          }
        });
      }
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {

      // Stops the server checker while the app is active and not paused, before the intent is even
      // checked.
      if (AppState.getInstance().isActive() && !AppState.getInstance().isPaused()) {
        ServerScanChecker.getInstance().stop();
      }

      if (intent == null) {
        AppLogger.error("Alarm has been received with no intent");
        return;
      }

      // A missing alarm_type counts as 1, the apps scan.
      switch (intent.getIntExtra("alarm_type", 1)) {
        case 2:
          scanFiles();
          break;
        case 1:
          scanApps(context);
          // run refresh only if app is backgrounded
          if (context != null && DeviceSafety.getSdkVersion() >= Build.VERSION_CODES.O
              && AppState.getInstance().isBackgrounded()) {
            runRefreshScan(context);
          }
          break;
        default:
          // Reached for any type other than 1 or 2.
          AppLogger.error("Alarm has been received with no type");
          break;
      }
    }
  }

  /**
   * Background service that refreshes with the server the status of apps scanned locally
   */
  public static class ScanRefresherService extends IntentService {
    private static final String TAG = ScanRefresherService.class.getSimpleName();
    private static final int TYPE_REFRESH = 1;

    private static final String ACTION_PARAMETER = "com.velrino.zonealarm.mobilesecurity.lacoon.mitm.action.ACTION_CHECK_SCANS_REFRESH";

    public ScanRefresherService() {
      super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
      // Ignores any intent not shaped like the one startRefresh builds: a different action, or a
      // type extra other than 1.
      if (intent == null || !ACTION_PARAMETER.equals(intent.getAction())) {
        return;
      }

      if (intent.getIntExtra("type", 0) != TYPE_REFRESH) {
        return;
      }

      if (!BackgroundScanAlarmManager.isEnabled(getApplicationContext())) {
        AppLogger.info("Background apps refresh scan is disabled");
        return;
      }

      refreshServerScans();
    }

    private void refreshServerScans() {
      DatabaseManager dbManager = DatabaseManager.getInstance();

      // Models whose status is 3 or 0 are the ones sent for refresh.
      int[] statuses = new int[] {3, 0};

      List<AppScanModel> models = dbManager.findByStatuses(statuses);

      if (models != null && !models.isEmpty()) {
        // One analytics event is sent per non-empty batch, before the refresh starts.
        ZaApplication.getInstance().send(new HitBuilders.EventBuilder()
            .setCategory("Server scan refresher")
            .setAction("Some apps with odd found").build());
        AppLogger.info("Some apps have been scanned locally. Start refresh status with server");
        // No callback is passed, so this method ends without any result from the refresh.
        AppScanManager.getInstance().refreshModels(models, null);
      } else if (models == null) {
        AppLogger.debug("No apps to refresh - models is null");
      } else {
        AppLogger.debug("All apps are check by server");
      }
    }

    /**
     * Starts the service only when DeviceSafety.isSafe; otherwise it logs, and in strict mode also
     * reports an error.
     */
    public static void startRefresh(Context context) {
      Intent intent = new Intent(context, ScanRefresherService.class);
      intent.setAction(ACTION_PARAMETER);
      intent.putExtra("type", TYPE_REFRESH);

      if (DeviceSafety.isSafe()) {
        context.startService(intent);
      } else {
        if (DeviceSafety.isStrictMode()) {
          ErrorReporter.report(new Exception("Can't start Refresh Scan's service - not safe"));
        }

        AppLogger.info("Can't start Refresh Scan's service - not safe");
      }
    }
  }
}
