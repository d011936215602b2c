/*
 * Runnable that, when run, calls TrafficInterceptorManager.startCrListener with the manager and
 * context captured at construction.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;

public final class AttachInterceptorTask implements Runnable {
	public final TrafficInterceptorManager manager;
	public final Context context;

	public AttachInterceptorTask(TrafficInterceptorManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	public final void run() {
		TrafficInterceptorManager.startCrListener(this.manager, this.context);
	}
}
