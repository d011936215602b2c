/*
 * Holds one running flag that callers set and read; it is volatile, so a write from one thread is
 * visible to reads on other threads.
 */
package com.gallarix.core.common.utils;

final public class ForegroundServiceUtils {
  private volatile boolean isForegroundServiceRunning = false;

  final public boolean isForegroundServiceRunning() {
    return isForegroundServiceRunning;
  }

  final public void setForegroundServiceRunning(boolean isRunning) {
    this.isForegroundServiceRunning = isRunning;
  }

}
