/*
 * Runnable holding a Policy.ServerEntry that it passes to UrlReputationSdk.notifySASEStatusError
 * when run.
 */
package com.velrino.urlrsdk;

import com.velrino.urlrsdk.model.Policy;

public final class SaseStatusErrorTask implements Runnable {
    public final Policy.ServerEntry policy;

    public SaseStatusErrorTask(Policy.ServerEntry policy) {
        this.policy = policy;
    }

    @Override
    public final void run() {
        UrlReputationSdk.notifySASEStatusError(this.policy);
    }
}
