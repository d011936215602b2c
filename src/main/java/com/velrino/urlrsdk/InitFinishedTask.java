/*
 * Runnable that captures two booleans and, when run, passes them in constructor order to
 * BindConnection.notifyInitFinished.
 */
package com.velrino.urlrsdk;

public final class InitFinishedTask implements Runnable {
    public final boolean enabled;
    public final boolean active;

    public InitFinishedTask(boolean enabled, boolean active) {
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final void run() {
        UrlReputationSdk.BindConnection.notifyInitFinished(this.enabled, this.active);
    }
}
