package com.velrino.urlrsdk;

import android.content.Context;

/**
 * Runs the heavy part of the service-process init (UrlReputationSdk.initBackground) off the
 * caller's thread.
 */
public final class ServiceInitTask implements Runnable {
    public final Context context;
    public final String productName;
    public final String productIcon;

    public ServiceInitTask(Context context, String productName, String productIcon) {
        this.context = context;
        this.productName = productName;
        this.productIcon = productIcon;
    }

    @Override
    public final void run() {
        UrlReputationSdk.initBackground(this.context, this.productName, this.productIcon);
    }
}
