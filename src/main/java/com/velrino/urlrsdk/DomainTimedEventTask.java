/*
 * Runnable that captures a URL string and a long time value and passes both to
 * DomainActionResolver.broadcastTimedEvent when run.
 */
package com.velrino.urlrsdk;

public final class DomainTimedEventTask implements Runnable {
    public final String url;
    public final long timeMillis;

    public DomainTimedEventTask(String url, long timeMillis) {
        this.url = url;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        DomainActionResolver.broadcastTimedEvent(this.url, this.timeMillis);
    }
}
