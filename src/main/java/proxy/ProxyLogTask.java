/*
 * Runnable that, when run, calls SaseFacade.stopProxy with the stored tag and message, in that
 * order.
 */
package proxy;

public final class ProxyLogTask implements Runnable {
    public final String tag;
    public final String message;

    public ProxyLogTask(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void run() {
        SaseFacade.stopProxy(this.tag, this.message);
    }
}
