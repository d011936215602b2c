/*
 * Runnable that keeps a ResetRootCACallback and an Intent and, when run, hands them to
 * UrlReputationSdk.invokeResetRootCACallback, callback first as in the constructor.
 */
package com.velrino.urlrsdk;

import android.content.Intent;

public final class IntentCallbackTask implements Runnable {
    public final Intent intent;

    public final UrlReputationSdk.ResetRootCACallback callback;

    public IntentCallbackTask(UrlReputationSdk.ResetRootCACallback callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    @Override
    public final void run() {
        UrlReputationSdk.invokeResetRootCACallback(this.callback, this.intent);
    }
}
