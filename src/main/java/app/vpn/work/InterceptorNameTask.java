/*
 * Lets WgFacade.startExtern be queued on a thread or executor; each run repeats the call with the
 * manager and name fixed at construction.
 */
package app.vpn.work;

import com.velrino.vpnsdk.dns.TrafficInterceptorManager;

/** Runs {@link WgFacade#startExtern} with the captured manager and name. */
public final class InterceptorNameTask implements Runnable {

    public final TrafficInterceptorManager manager;
    public final String name;

    public InterceptorNameTask(TrafficInterceptorManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public final void run() {
        WgFacade.startExtern(manager, name);
    }
}
