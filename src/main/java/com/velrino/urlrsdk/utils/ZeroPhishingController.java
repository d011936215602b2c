/*
 * Holds whether zero-phishing protection should run, and applies that state on a background thread
 * by starting or stopping ZeroPhishingManager. Setting the flag and refreshing both queue a
 * ZeroPhishingRestartTask. That task reads the flag only when it runs, under the class lock, so
 * start and stop calls never overlap.
 */
package com.velrino.urlrsdk.utils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.ZeroPhishingManager;
import com.velrino.vpnsdk.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ZeroPhishingController {
    private static final AtomicBoolean enabled = new AtomicBoolean(false);

   public static void applyZeroPhishingState() {
	    synchronized (ZeroPhishingController.class) {
	        if (enabled.get()) {
	            UrlReputationSdk.LogV("ZPUtils", "ZeroPhishingManager.start: "
	                    + ZeroPhishingManager.startZP(ContextHolder.getAppContext(), UrlReputationSdk.getZeroPhishingBlockAsset()));
	        } else {
	            UrlReputationSdk.LogV("ZPUtils", "ZeroPhishingManager.stop");
	            ZeroPhishingManager.stopZP();
	        }
	    }
	}

    public static void setZeroPhishingEnabled(boolean enable) {
        // The flag is set before the task is queued, so the task always sees this value or a later
        // one.
        enabled.set(enable);
        ThreadUtils.executeBackground(new ZeroPhishingRestartTask());
    }

    public static void refreshZeroPhishingState() {
        ThreadUtils.executeBackground(new ZeroPhishingRestartTask());
    }
}
