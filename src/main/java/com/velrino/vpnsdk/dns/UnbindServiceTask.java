/*
 * Runnable that hands its stored context and ServiceConnection to
 * TrafficInterceptorManager.bindVpnService when it runs.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;
import android.content.ServiceConnection;

public final class UnbindServiceTask implements Runnable {
	public final Context context;
	public final ServiceConnection connection;

	public UnbindServiceTask(Context context, ServiceConnection connection) {
		this.context = context;
		this.connection = connection;
	}

	public final void run() {
		TrafficInterceptorManager.bindVpnService(this.context, this.connection);
	}
}
