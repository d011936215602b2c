/*
 * Runnable that defers UrlReputationSdk.notifySASEUnreachable, passing the Policy.ServerEntry
 * captured at construction.
 */
package com.velrino.urlrsdk;

import com.velrino.urlrsdk.model.Policy;

public final class PolicyTask implements Runnable {

    public final Policy.ServerEntry policy;

    public PolicyTask(Policy.ServerEntry policy){
        this.policy=policy;
    }

    @Override
    public void run() {
        UrlReputationSdk.notifySASEUnreachable(policy);
    }
}
