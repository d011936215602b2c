/*
 * Runnable that, when run, calls ServerLogger.notifyResult with the callback captured at
 * construction.
 */
package com.velrino.urlrsdk.utils;

public final class ServerLogTask implements Runnable {
    public final ServerLogger.ResultCallback target;

    public ServerLogTask(ServerLogger.ResultCallback resultCallback) {
        this.target = resultCallback;
    }

    @Override
    public final void run() {
        ServerLogger.notifyResult(this.target);
    }
}
