/*
 * Groups bursts of connectivity events into one handling pass. Callers call post() once per event.
 * After the events stop, run() executes on the main looper, notifies LocalServerService and
 * enqueues a unique ConnectivityChangeWorker. count tracks events since the last run and decides
 * whether post() schedules, ignores or reschedules; it is a plain field with no locking.
 */
package com.gallarix.core.common.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.gallarix.core.common.work.WorkManagerAdapter;
import com.gallarix.core.components.work_manager.worker.ConnectivityChangeWorker;
import com.gallarix.core.server.LocalServerService;

import app.log.Logger;

import java.util.concurrent.TimeUnit;

public class NetworkChangeBulkDetector implements Runnable {

    private static final long STABILIZATION_DELAY = TimeUnit.SECONDS.toMillis(2);
    private final LocalServerService localServerService;
    private final WorkManagerAdapter workManagerAdapter;
    private final Handler mainLooperHandler;
    private int count;

    public NetworkChangeBulkDetector(final LocalServerService localServerService, final WorkManagerAdapter workManagerAdapter) {
        this.localServerService = localServerService;
        this.workManagerAdapter = workManagerAdapter;
        this.count = 0;
        this.mainLooperHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Example with events at 0, 0.5, 1 and 1.5 s. The first event schedules run for 2 s and the
     * next two are ignored. The fourth, with count at 3, removes the pending run and reschedules
     * it for 3.5 s, and each later event pushes it back again. Calling removeCallbacks first keeps
     * a single pending run.
     */
    public void post() {
        switch (count) {
            case 0:
                mainLooperHandler.postDelayed(this, STABILIZATION_DELAY);
                break;
            case 1:
            case 2:
                Logger.debug(
                        String.format("Received event less than %s millis ago, ignoring..", STABILIZATION_DELAY));
                break;
            default:
                mainLooperHandler.removeCallbacks(this);
                mainLooperHandler.postDelayed(this, STABILIZATION_DELAY);
                Logger.debug("Bulk detected, resetting the delay");
        }
        this.count++;
    }

    @Override
    public void run() {
        // Resetting count lets the next event open a new window. KEEP leaves an already queued
        // unique request in place instead of adding another.
        count = 0;
        Logger.debug("Network stabilized, invoking handling logic");
        localServerService.postEvent(LocalServerService.LocalEvent.CONNECTIVITY_CHANGED);
        OneTimeWorkRequest oneTimeWorkRequest =
                workManagerAdapter.oneTimeRequestBuilder(ConnectivityChangeWorker.class).build();
        workManagerAdapter.enqueueUnique(oneTimeWorkRequest, ExistingWorkPolicy.KEEP);
    }
}
