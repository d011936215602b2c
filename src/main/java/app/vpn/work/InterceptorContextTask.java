/*
 * Lets the clear-and-stop call be queued on a thread or executor. The manager and context are
 * fixed at construction and passed unchanged on each run, with no null checks here.
 */
package app.vpn.work;

import android.content.Context;

import com.velrino.vpnsdk.dns.TrafficInterceptorManager;

/** Runs {@link WgFacade#clearConfigAndStop} with the captured manager and context. */
public final class InterceptorContextTask implements Runnable {

    public final TrafficInterceptorManager manager;
    public final Context context;

    public InterceptorContextTask(TrafficInterceptorManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        WgFacade.clearConfigAndStop(manager, context);
    }
}
