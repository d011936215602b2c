/*
 * Counts app events and uses the handler as a debounce timer. Each event reposts this runnable
 * BULK_MODE_INTERVAL ahead, so run fires only after that long with no events. The reset then
 * clears the count; if bulk mode was on, it also ends it, tells the listener and schedules a
 * one-time job.
 */
package app.list;

import static config.ConfigStore.BooleanKey.BULK_INSTALLATION_ALERT_ENABLED;
import static config.ConfigStore.IntKey.BULK_COUNT_THRESHOLD;
import static config.ConfigStore.LongKey.BULK_MODE_INTERVAL;

import android.os.Handler;

import app.log.Logger;
import app.scan.AppListJobScheduler;
import config.ConfigStore;

public class BulkInstallDetector implements Runnable {

  private final ConfigStore config;
  private final BulkDetectorListener listener;
  private final AppListJobScheduler tracker;
  private final Handler handler;

  private boolean bulkMode = false;
  private int eventCount = 0;

  public BulkInstallDetector(ConfigStore config,
                             BulkDetectorListener listener,
                             AppListJobScheduler tracker,
                             Handler handler) {
    this.config = config;
    this.listener = listener;
    this.tracker = tracker;
    this.handler = handler;
  }

  private synchronized void reset() {
    if (bulkMode) {
      Logger.debug("resetting bulk");
      bulkMode = false;
      listener.onBulkReset();
      tracker.scheduleOneTimeJob("BulkDetector");
    }
    eventCount = 0;
  }

  public synchronized boolean isBulkMode() {
    return bulkMode;
  }

  public synchronized void onAppEvent() {
    eventCount += 1;
    int bulkThreshold = config.readInt(BULK_COUNT_THRESHOLD);
    // With a threshold of 5, the sixth event turns bulk mode on, and every later event notifies
    // the listener again while alerts are enabled.
    if (eventCount > bulkThreshold) {
      Logger.warn("Apps bulk mode found");
      bulkMode = true;
      if (config.readBoolean(BULK_INSTALLATION_ALERT_ENABLED)) {
        listener.onBulkDetected();
      }
    }
    handler.removeCallbacks(this);
    handler.postDelayed(this, config.readLong(BULK_MODE_INTERVAL));
    Logger.debug(String.format("apps event: %s/%s", eventCount, bulkThreshold));
  }

  @Override
  public void run() {
    reset();
  }
}
