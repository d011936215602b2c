/*
 * Runnable that captures a Policy.ServerEntry and a SaseFacade.SaseError and passes both, in that
 * order, to UrlReputationSdk.notifySASEStatusChange when run. Neither value is checked here.
 */
package com.velrino.urlrsdk;

import com.velrino.urlrsdk.model.Policy;
import proxy.SaseFacade;

public final class PolicyListenerTask implements Runnable {

    public final Policy.ServerEntry policy;
    public final SaseFacade.SaseError listener;

    public PolicyListenerTask(Policy.ServerEntry policy, SaseFacade.SaseError listener){
        this.policy=policy;
        this.listener=listener;
    }

    @Override
    public void run() {
        UrlReputationSdk.notifySASEStatusChange(policy,listener);
    }
}
