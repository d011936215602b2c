/*
 * Tracks whether the app process as a whole is visible, using the process-wide lifecycle. Nothing
 * is delivered until startObserving registers this observer. After that, each process start calls
 * the handler's onAppForeground and logs, and each stop only logs. isInForeground reads the
 * current process state directly, so it gives an answer even before registration.
 */
package com.velrino.zonealarm.mobilesecurity.Utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import foreground.ForegroundHandler;

import logging.AppLogger;

public  final class ForegroundObserver implements DefaultLifecycleObserver {
   private final ForegroundHandler foregroundHandler;

   public ForegroundObserver(ForegroundHandler zaForegroundHandler) {
      this.foregroundHandler = zaForegroundHandler;
   }

   public final void startObserving() {
      AppLogger.log("initializing LifecycleObserver");
      ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
   }

   public final boolean isInBackground() {
      return !this.isInForeground();
   }

   public final boolean isInForeground() {
      // STARTED and RESUMED count as foreground, and INITIALIZED, CREATED and DESTROYED count as
      // background.
      return ProcessLifecycleOwner.Companion.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
   }

   @Override
   public void onStop(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStop(owner);
      AppLogger.log("app is in background");
   }

   @Override
   public void onStart(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStart(owner);
      // The handler runs before the log line, so an exception from it skips the log.
      this.foregroundHandler.onAppForeground();
      AppLogger.log("app is in foreground");
   }
}
