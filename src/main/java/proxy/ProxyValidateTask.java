/*
 * Runnable that, when run, passes the stored server entry to SaseFacade.handleStart.
 */
package proxy;

import com.velrino.urlrsdk.model.Policy;

public final class ProxyValidateTask implements Runnable {
    public final Policy.ServerEntry SASEPolicy;

    public ProxyValidateTask(Policy.ServerEntry SASEPolicy) {
        this.SASEPolicy = SASEPolicy;
    }

    @Override
    public final void run() {
        SaseFacade.handleStart(this.SASEPolicy);
    }
}
