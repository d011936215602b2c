package com.velrino.urlrsdk;

import android.content.Context;

/**
 * Captures the app id and context so resetRootCAWithCallback runs later with exactly these values.
 */
public final class ReputationInitTask implements Runnable {
    public final String appId;
    public final Context context;

    public ReputationInitTask(String appId, Context context, UrlReputationSdk.ResetRootCACallback callback) {
        this.appId = appId;
        this.context = context;
    }

    @Override
    public final void run() {
        UrlReputationSdk.resetRootCAWithCallback(this.appId, this.context, null);
    }
}
