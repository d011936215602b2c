/*
 * Runnable that passes its captured string to DomainActionResolver.broadcastUrlEvent when run.
 */
package com.velrino.urlrsdk;

public final class DomainUrlEventTask implements Runnable {
    public final String text;

    public DomainUrlEventTask(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        DomainActionResolver.broadcastUrlEvent(this.text);
    }
}
