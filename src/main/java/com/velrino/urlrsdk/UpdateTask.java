/*
 * Runnable that calls UrlReputationSdk.reapplyConfiguration with no arguments when run.
 */
package com.velrino.urlrsdk;

public final class UpdateTask implements Runnable {

    @Override
    public void run() {
        UrlReputationSdk.reapplyConfiguration();
    }
}
