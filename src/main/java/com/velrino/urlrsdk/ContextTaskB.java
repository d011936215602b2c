/*
 * Runnable that defers UrlReputationSdk.registerTrustStorageWatcher, calling it with the Context
 * captured at construction.
 */
package com.velrino.urlrsdk;

import android.content.Context;

public final class ContextTaskB implements Runnable {

    public final Context context;

    public ContextTaskB(Context context){
        this.context=context;
    }

    @Override
    public void run() {
        UrlReputationSdk.registerTrustStorageWatcher(context);
    }
}
