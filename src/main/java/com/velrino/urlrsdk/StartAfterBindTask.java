/*
 * Argument-free Runnable that calls BindConnection.startAfterBind when run.
 */
package com.velrino.urlrsdk;

public final class StartAfterBindTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.BindConnection.startAfterBind();
    }
}
