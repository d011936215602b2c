/*
 * Runnable holding a proxy server and a vendor id; when run, it passes both to
 * LocalProxyServer.notifyMessage.
 */
package proxy;

public final class QueuedProxyStop implements Runnable {
    public final LocalProxyServer proxy;
    public final String vendorId;

    public QueuedProxyStop(LocalProxyServer proxy, String vendorId) {
        this.proxy = proxy;
        this.vendorId = vendorId;
    }

    @Override
    public final void run() {
        LocalProxyServer.notifyMessage(proxy, vendorId);
    }
}
