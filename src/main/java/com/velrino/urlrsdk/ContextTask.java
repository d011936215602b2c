/*
 * Runnable that defers UrlReputationSdk.refreshLocalizedResources, calling it with the Context
 * captured at construction.
 */
package com.velrino.urlrsdk;

import android.content.Context;

public final class ContextTask implements Runnable {

    public final Context context;

    public ContextTask(Context context){
        this.context=context;
    }

    @Override
    public void run() {
        UrlReputationSdk.refreshLocalizedResources(context);
    }
}
