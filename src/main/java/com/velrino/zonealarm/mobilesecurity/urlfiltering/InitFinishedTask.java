package com.velrino.zonealarm.mobilesecurity.urlfiltering;

/**
 * Runs UrlFilteringManager.handleInitFinished off the SDK's callback thread.
 */
public final class InitFinishedTask implements Runnable {
    public final UrlFilteringManager manager;
    public final boolean isAlive;

    public InitFinishedTask(UrlFilteringManager manager, boolean isAlive) {
        this.manager = manager;
        this.isAlive = isAlive;
    }

    @Override
    public final void run() {
        UrlFilteringManager.handleInitFinished(manager, isAlive);
    }
}
