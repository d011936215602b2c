/*
 * Runnable that passes its captured string to IntentReceiver.reconnectWithReason when run.
 */
package com.velrino.urlrsdk;

public final class ReputationReleaseTask implements Runnable {
    public final String text;

    public ReputationReleaseTask(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        UrlReputationSdk.IntentReceiver.reconnectWithReason(this.text);
    }
}
