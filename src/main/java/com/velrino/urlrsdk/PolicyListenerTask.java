package com.velrino.urlrsdk;

import com.velrino.urlrsdk.model.Policy;
import proxy.SaseFacade;

/**
 * Runnable that passes a policy and its SaseError listener together to
 * UrlReputationSdk.notifySASEStatusChange.
 */
public final class PolicyListenerTask implements Runnable {

    public final Policy.ServerEntry policy;
    public final SaseFacade.SaseError listener;

    public PolicyListenerTask(Policy.ServerEntry p, SaseFacade.SaseError l){
        policy=p;
        listener=l;
    }

    @Override
    public void run() {
        UrlReputationSdk.notifySASEStatusChange(policy,listener);
    }
}
