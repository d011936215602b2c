package proxy;

import com.velrino.urlrsdk.model.Policy;

/**
 * When run, passes the captured policy to SaseFacade.handleStart.
 */
public final class ProxyValidateTask implements Runnable {
    public final Policy.SasePolicy SASEPolicy;

    public ProxyValidateTask(Policy.SasePolicy SASEPolicy) {
        this.SASEPolicy = SASEPolicy;
    }

    @Override
    public final void run() {
        SaseFacade.handleStart(this.SASEPolicy);
    }
}
