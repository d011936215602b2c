/*
 * Runnable that captures two booleans and, when run, forwards them in constructor order to
 * IntentReceiver.notifySafeDnsStatus.
 */
package com.velrino.urlrsdk;

public final class SafeDnsStatusTask implements Runnable {
    public final boolean enabled;
    public final boolean active;

    public SafeDnsStatusTask(boolean enabled, boolean active) {
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final void run() {
        UrlReputationSdk.IntentReceiver.notifySafeDnsStatus(this.enabled, this.active);
    }
}
