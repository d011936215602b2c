/*
 * Runnable holding one string that it passes to DomainActionResolver.broadcastPrimaryEvent each
 * time it runs.
 */
package com.velrino.urlrsdk;

public final class DomainPrimaryEventTask implements Runnable {
    public final String text;

    public DomainPrimaryEventTask(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        DomainActionResolver.broadcastPrimaryEvent(this.text);
    }
}
