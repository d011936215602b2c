/*
 * Callbacks BulkInstallDetector fires when bulk mode starts and ends.
 */
package app.list;

public interface BulkDetectorListener {
  void onBulkDetected();

  void onBulkReset();
}
