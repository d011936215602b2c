/*
 * Runnable that holds the arguments of one status-change notification and, when run, passes them
 * unchanged to SaseFacade.notifyStatusChange. This lets the call be handed to another thread.
 */
package proxy;

import com.velrino.urlrsdk.IUrlReputationSdkEvents;
import com.velrino.urlrsdk.model.Policy;

import proxy.SaseFacade.SaseError;
import proxy.SaseFacade.SaseStatus;

public final class ProxyEventTask implements Runnable {
    public final IUrlReputationSdkEvents events;
    public final String url;
    public final Policy.ServerType policy;
    public final SaseStatus callback;
    /**
     * All fields are final and set once in the constructor. The task can therefore be queued and
     * run on another thread without extra locking.
     */
    public final SaseError result;

    public ProxyEventTask(IUrlReputationSdkEvents events, String url, Policy.ServerType policy, SaseStatus callback, SaseError result) {
        this.events = events;
        this.url = url;
        this.policy = policy;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        SaseFacade.notifyStatusChange(this.events, this.url, this.policy, this.callback, this.result);
    }
}
