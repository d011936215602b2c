/*
 * Runnable whose run calls ServiceAidlImpl.disableDebugLogs and does nothing else.
 */
package app.service;

public final class ActionRunnable implements Runnable {

	@Override
	public final void run() {
		ServiceAidlImpl.disableDebugLogs();
	}
}
