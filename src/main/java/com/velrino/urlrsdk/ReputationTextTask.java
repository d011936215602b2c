/*
 * Runnable that passes its captured string to UrlReputationSdk.saveRootCAIfAbsent when run.
 */
package com.velrino.urlrsdk;

public final class ReputationTextTask implements Runnable {
    public final String text;

    public ReputationTextTask(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        UrlReputationSdk.saveRootCAIfAbsent(this.text);
    }
}
