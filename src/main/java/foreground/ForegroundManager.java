package foreground;

import androidx.work.ExistingWorkPolicy;

import app.log.LogCategory;
import app.log.Logger;
import com.gallarix.api.ServerApiClient;
import com.gallarix.sdk.keepalive.SdkKeepAliveWorker;
import com.gallarix.storage.DetectionPreferences;
import scheduling.WorkScheduler;

/**
 * The SDK's keep-alive: while the host app is in use, start() sends the server a keep-alive (by
 * the keep-alive worker, which calls ping()) at most once per KEEP_ALIVE_GRACE.
 */
public class ForegroundManager {
    private final WorkScheduler workScheduler;
    private final ServerApiClient serverApiClient;
    private final DetectionPreferences preferences;

    public ForegroundManager(WorkScheduler workScheduler, ServerApiClient serverApiClient, DetectionPreferences preferences) {
        this.workScheduler = workScheduler;
        this.serverApiClient = serverApiClient;
        this.preferences = preferences;
    }

    public void start() {
        long lastSent = preferences.readLong(DetectionPreferences.LongKey.LAST_KEEP_ALIVE_SENT);
        long grace = preferences.readLong(DetectionPreferences.LongKey.KEEP_ALIVE_GRACE);
        if (lastSent != -1 && System.currentTimeMillis() - lastSent < grace) {
            return;
        }
        Logger.debug(LogCategory.SDK, "scheduling keep-alive");
        workScheduler.enqueueOneTime(workScheduler.oneTimeRequest(SdkKeepAliveWorker.class).build(), ExistingWorkPolicy.KEEP);
    }

    /**
     * Sends the keep-alive now and records the time it was sent.
     */
    public void ping() {
        serverApiClient.keepAlive();
        preferences.writeLong(DetectionPreferences.LongKey.LAST_KEEP_ALIVE_SENT, System.currentTimeMillis());
    }
}
