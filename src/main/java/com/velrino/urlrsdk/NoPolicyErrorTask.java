/*
 * Argument-free Runnable that calls UrlReputationSdk.notifyNoPolicyError when run.
 */
package com.velrino.urlrsdk;

public final class NoPolicyErrorTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.notifyNoPolicyError();
    }
}
