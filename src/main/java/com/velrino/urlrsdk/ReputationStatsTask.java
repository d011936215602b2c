/*
 * Fetches reputation statistics for a domain while holding the UrlReputationSdk class lock. It
 * clears any file at filePath, calls lookupAddress with the domain and that path, and reads the
 * success flag and event count from the JSON reply. It then posts both to the listener on the main
 * thread.
 */
package com.velrino.urlrsdk;

import static com.velrino.urlrsdk.UrlReputationSdk.*;

import com.velrino.vpnsdk.utils.ThreadUtils;

import java.io.File;

import org.json.JSONObject;

class ReputationStatsTask implements Runnable {
    private static final String TAG = "UrlReputationSdk";

    final String filePath;
    final String domain;
    boolean success;
    /**
     * Both stay false and 0 unless a reply is parsed.
     */
    int eventsCount;

    final ReputationStatsListener listener;

    ReputationStatsTask(String filePath, String domain, ReputationStatsListener listener) {
        this.listener = listener;
        this.filePath = filePath;
        this.domain = domain;
        this.success = false;
        this.eventsCount = 0;
    }

    @SuppressWarnings("SameParameterValue")
    static public void deliverStats(ReputationStatsTask task, File file, ReputationStatsListener listener) {
        // The file's existence is only logged; the listener gets just the flag and the count.
        LogI(TAG, "getReputationStats: result <" + task.success + "> count <" + task.eventsCount + "> files exists <" + file.exists() + ">");
        listener.onReputationStats(task.success, task.eventsCount);
    }

    @Override
    public void run() {
        synchronized (UrlReputationSdk.class) {
            File fileTo = new File(filePath);
            // Removing an existing file first means the existence logged on delivery reflects only
            // what this call wrote.
            if (fileTo.exists())
                //noinspection ResultOfMethodCallIgnored
                fileTo.delete();
            try {
                String result = mIRemoteService.lookupAddress(domain, filePath);
                JSONObject jsObject = new JSONObject(result);
                // Missing keys fall back to the defaults, so {"success":true} yields true and 0.
                success = jsObject.optBoolean("success", false);
                eventsCount = jsObject.optInt("events_count", 0);
            } catch (Throwable e) {
                LogE(TAG, "getReputationStats: " + e);
                // eventsCount is not reset; it stays 0 when the reply failed to parse, since
                // optInt had not run yet.
                success = false;
            }
            ThreadUtils.runOnMainThread(() -> deliverStats(this, fileTo, listener));
        }
    }
}
