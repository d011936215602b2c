/*
 * Captures a Context and a raw Pair and passes both unchanged to UrlReputationSdk.saveRootCA when
 * the runnable executes.
 */
package com.velrino.urlrsdk;

import android.content.Context;
import android.util.Pair;

public final class ContextPairTask implements Runnable {

    public final Context context;
    public final Pair pair;

    public ContextPairTask(Context context, Pair pair){
        this.context=context;
        this.pair=pair;
    }

    @Override
    public void run() {
        UrlReputationSdk.saveRootCA(context,pair);
    }
}
