/*
 * Runnable wrapper that, when run, hands the wrapped task to SaseFacade.runOnSaseThread.
 */
package proxy;

public final class ProxyRunTask implements Runnable {
    public final Runnable task;

    public ProxyRunTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        SaseFacade.runOnSaseThread(this.task);
    }
}
