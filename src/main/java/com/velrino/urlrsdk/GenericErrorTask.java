/*
 * Argument-free Runnable that calls UrlReputationSdk.notifyGenericError when run.
 */
package com.velrino.urlrsdk;

public final class GenericErrorTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.notifyGenericError();
    }
}
