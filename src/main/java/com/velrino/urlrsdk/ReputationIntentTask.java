/*
 * Runnable that keeps a CertInstallCallback and an Intent and, when run, hands both to
 * UrlReputationSdk.invokeCertInstallCallback, callback first.
 */
package com.velrino.urlrsdk;

import android.content.Intent;

public final class ReputationIntentTask implements Runnable {
    public final Intent intent;

    public final UrlReputationSdk.CertInstallCallback callback;

    public ReputationIntentTask(UrlReputationSdk.CertInstallCallback callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    @Override
    public final void run() {
        UrlReputationSdk.invokeCertInstallCallback(this.callback, this.intent);
    }
}
