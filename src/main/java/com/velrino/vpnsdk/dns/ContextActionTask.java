/*
 * Runnable that passes its stored context to TrafficInterceptorManager.broadcastSafeDnsStatus when
 * it runs.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;

public final class ContextActionTask implements Runnable {
	public final Context context;

	public ContextActionTask(Context context) {
		this.context = context;
	}

	public final void run() {
		TrafficInterceptorManager.broadcastSafeDnsStatus(this.context);
	}
}
