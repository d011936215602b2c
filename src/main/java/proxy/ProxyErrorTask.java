package proxy;

/**
 * Background task reporting a failed upstream exchange (counted as ConnectivityIssues while a network is up).
 */
public final class ProxyErrorTask implements Runnable {
    public final LocalProxyServer.ProxyListener listener;
    public final String policyName;
    public final String managedIp;

    public ProxyErrorTask(LocalProxyServer.ProxyListener listener, String policyName, String managedIp) {
        this.listener = listener;
        this.policyName = policyName;
        this.managedIp = managedIp;
    }

    @Override
    public final void run() {
        ProxyAuthBase.ProxyStatusParser.notifyHeaderReceived(this.listener, this.policyName, this.managedIp);
    }
}
