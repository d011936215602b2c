package com.velrino.urlrsdk;

import android.content.Intent;

/**
 * Keeps the intent so invokeIntentCallback receives it when the task runs.
 */
public final class IntentCallbackTask implements Runnable {
    public final Intent intent;

    public IntentCallbackTask(UrlReputationSdk.ResetRootCACallback callback, Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void run() {
        UrlReputationSdk.invokeIntentCallback(null, this.intent);
    }
}
