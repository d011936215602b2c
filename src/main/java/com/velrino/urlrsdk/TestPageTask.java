/*
 * Runnable that holds a Context and passes it to IntentReceiver.openTestPage when run.
 */
package com.velrino.urlrsdk;

import android.content.Context;

public final class TestPageTask implements Runnable {
    public final Context context;

    public TestPageTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        UrlReputationSdk.IntentReceiver.openTestPage(this.context);
    }
}
