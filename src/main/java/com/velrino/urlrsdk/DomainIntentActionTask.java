/*
 * Argument-free Runnable that calls DomainActionResolver.broadcastIntentAction when run.
 */
package com.velrino.urlrsdk;

public final class DomainIntentActionTask implements Runnable {
    @Override
    public final void run() {
        DomainActionResolver.broadcastIntentAction();
    }
}
