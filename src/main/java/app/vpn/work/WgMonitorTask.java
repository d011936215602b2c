/*
 * Performs one monitor step. run() hands the work to a background thread, and runMonitorOnce,
 * while a tunnel runs, samples the native counters under monitorLock, then reposts itself on
 * monitorHandler after getMonitorInterval.
 */
package app.vpn.work;

import android.os.Handler;

import com.velrino.vpnsdk.utils.ThreadUtils;

class WgMonitorTask implements Runnable
{
    public static void runMonitorOnce(WgMonitorTask rt)
    {
        if (WgFacade.isRunning())
        {
            synchronized (WgFacade.monitorLock)
            {
                WgFacade.analyzeNativeConfig();
            }

            // Checked again after the sample, so a tunnel stopped in the meantime is not
            // rescheduled.
            if (WgFacade.isRunning())
            {
                synchronized (WgFacade.monitorLock)
                {
                    if (WgFacade.monitorHandler == null)
                    {
                        WgFacade.monitorHandler = new Handler();
                    }
                    WgFacade.monitorHandler.postDelayed(rt, WgFacade.getMonitorInterval());
                }
            }
        }
    }

    @Override
    public void run()
    {
        ThreadUtils.executeBackground(new NestedHolderTask(this));
    }


}
