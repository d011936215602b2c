/*
 * Runnable that captures an app id string, a Context and a ResetRootCACallback and, when run,
 * passes them to UrlReputationSdk.resetRootCARemote in that order.
 */
package com.velrino.urlrsdk;

import android.content.Context;

public final class ReputationInitTask implements Runnable {
    public final String appId;
    public final Context context;

    public final UrlReputationSdk.ResetRootCACallback callback;

    public ReputationInitTask(String appId, Context context, UrlReputationSdk.ResetRootCACallback callback) {
        this.callback = callback;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public final void run() {
        UrlReputationSdk.resetRootCARemote(this.appId, this.context, this.callback);
    }
}
