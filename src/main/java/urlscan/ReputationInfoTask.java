/*
 * Background job that looks up reputation for one resource through UrlScanner.getReputationInfo,
 * stores the string on itself, then posts a CallbackTask to the main thread so the listener
 * receives it there.
 */
package urlscan;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.dns.ITrafficInterceptorManager;
import com.velrino.vpnsdk.utils.ThreadUtils;

class ReputationInfoTask implements Runnable {

    final String tag;
    final String resource;
    final ITrafficInterceptorManager manager;
    final UrlReputationSdk.ReputationInfoListener listener;

    /**
     * Null until run finishes the lookup; CallbackTask reads it later on the main thread, so it
     * must be assigned before the post.
     */
    String reputationInfo;

    ReputationInfoTask(
            String tag,
            String aResource,
            ITrafficInterceptorManager aManager,
            UrlReputationSdk.ReputationInfoListener aListener
    ) {
        this.tag = tag;
        this.resource = aResource;
        this.manager = aManager;
        this.listener = aListener;
        this.reputationInfo = null;
    }

    public static void deliverResult(
            ReputationInfoTask task,
            UrlReputationSdk.ReputationInfoListener callback) {
        callback.onReputationInfo(task.reputationInfo);
    }

    @Override
    public void run() {
        reputationInfo = UrlScanner.getReputationInfo(
                tag, resource, manager
        );

        UrlReputationSdk.ReputationInfoListener callback = listener;
        ThreadUtils.runOnMainThread(
                new CallbackTask(this, callback)
        );
    }
}
