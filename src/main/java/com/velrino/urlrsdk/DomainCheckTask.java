/*
 * Runnable that forwards its captured string to DomainActionResolver.broadcastDomainEvent when
 * run.
 */
package com.velrino.urlrsdk;

public final class DomainCheckTask implements Runnable {
    public final String text;

    public DomainCheckTask(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        DomainActionResolver.broadcastDomainEvent(this.text);
    }
}
