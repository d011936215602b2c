/*
 * Lets the status send be queued on a thread or executor; the stored Context stays referenced for
 * as long as the task object lives.
 */
package app.vpn.work;

import android.content.Context;

/** Runs {@link WgFacade#sendCurrentStatus} with the captured context. */
public final class ContextTask implements Runnable {

    public final Context context;

    public ContextTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        WgFacade.sendCurrentStatus(context);
    }
}
