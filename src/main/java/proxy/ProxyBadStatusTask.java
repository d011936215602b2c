package proxy;

/**
 * Background task reporting a non-200 status line from the upstream proxy (counted as ServiceUnavailable).
 */
public final class ProxyBadStatusTask implements Runnable {
    public final LocalProxyServer.ProxyListener listener;
    public final String policyName;
    public final String managedIp;

    public ProxyBadStatusTask(LocalProxyServer.ProxyListener listener, String policyName, String managedIp) {
        this.listener = listener;
        this.policyName = policyName;
        this.managedIp = managedIp;
    }

    @Override
    public final void run() {
        ProxyAuthBase.ProxyStatusParser.notifyHeaderFailed(this.listener, this.policyName, this.managedIp);
    }
}
