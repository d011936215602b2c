/*
 * Runnable that passes the stored listener and string to ProxyStatusParser.notifyConnected when
 * run. The status parser queues it after a 200 reply.
 */
package proxy;

public final class ProxyHeaderTask implements Runnable {
    public final LocalProxyServer.ProxyListener listener;
    public final String message;

    public ProxyHeaderTask(LocalProxyServer.ProxyListener listener, String s) {
        this.listener = listener;
        this.message = s;
    }

    @Override
    public final void run() {
        ProxyAuthBase.ProxyStatusParser.notifyConnected(this.listener, this.message);
    }
}
