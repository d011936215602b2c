package com.velrino.urlrsdk.utils;

/**
 * Sends the restart intent through ServiceRestarter when run.
 */
public final class ServiceRestartTask implements Runnable {
    @Override
    public final void run() {
        ServiceRestarter.sendRestartIntent();
    }
}
