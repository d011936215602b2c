/*
 * Runnable holding one proxy server; when run, it hands that server to
 * LocalProxyServer.notifyReady.
 */
package proxy;

public final class QueuedProxyStart implements Runnable {
    public final LocalProxyServer proxy;

    public QueuedProxyStart(LocalProxyServer proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void run() {
        LocalProxyServer.notifyReady(proxy);
    }
}
