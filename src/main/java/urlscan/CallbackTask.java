/*
 * Runnable posted to the main thread that gives the owner's stored reputationInfo to the callback
 * through ReputationInfoTask.deliverResult; the value is read only when run executes.
 */
package urlscan;

import com.velrino.urlrsdk.UrlReputationSdk;

public final class CallbackTask implements Runnable {

    public final ReputationInfoTask owner;
    public final UrlReputationSdk.ReputationInfoListener callback;

    public CallbackTask(
            ReputationInfoTask owner,
            UrlReputationSdk.ReputationInfoListener callback
    ) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReputationInfoTask.deliverResult(owner, callback);
    }
}
