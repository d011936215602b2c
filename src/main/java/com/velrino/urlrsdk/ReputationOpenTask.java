/*
 * Runnable that passes its captured string to IntentReceiver.fetchTEDownloadStop when run.
 */
package com.velrino.urlrsdk;

public final class ReputationOpenTask implements Runnable {
    public final String text;

    public ReputationOpenTask(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        UrlReputationSdk.IntentReceiver.fetchTEDownloadStop(this.text);
    }
}
