/*
 * Runnable that keeps a Context and a CertInstallCallback for its lifetime and, when run, passes
 * both to UrlReputationSdk.notifyCertInstallIntent.
 */
package com.velrino.urlrsdk;

import android.content.Context;

public final class CertInstallIntentTask implements Runnable {
    public final Context context;

    public final UrlReputationSdk.CertInstallCallback callback;

    public CertInstallIntentTask(Context context, UrlReputationSdk.CertInstallCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        UrlReputationSdk.notifyCertInstallIntent(this.context, this.callback);
    }
}
