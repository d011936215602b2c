/*
 * Runnable that captures one boolean and hands it to UrlReputationSdk.bindForStart when run.
 */
package com.velrino.urlrsdk;

public final class BindForStartTask implements Runnable {
    public final boolean flag;

    public BindForStartTask(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void run() {
        UrlReputationSdk.bindForStart(this.flag);
    }
}
