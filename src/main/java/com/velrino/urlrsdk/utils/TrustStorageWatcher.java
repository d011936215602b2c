/*
 * Runs a stored action on a background thread whenever a trust-store change broadcast arrives,
 * through one static receiver that register sets up.
 */
package com.velrino.urlrsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;

public class TrustStorageWatcher
{
	/**
	 * Stored by register after the receiver is attached, and run for each matching broadcast.
	 */
	private static Runnable pendingAction;

	private static final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			try {
				if (intent != null) {
					String action = intent.getAction();
					if (!TextUtils.isEmpty(action)) {
						UrlReputationSdk.LogV("TrustStorageWatcher", "onReceive: " + action + " <" + Utils.bundle2String(intent.getExtras()) + ">");
						// Either action string triggers the action, though register's filter
						// subscribes only to the trust-store one.
						if (action.equals("android.security.STORAGE_CHANGED") ||
								action.equals("android.security.action.TRUST_STORE_CHANGED")) {
							UrlReputationSdk.LogD("TrustStorageWatcher", "KeyStore changed");
							ThreadUtils.executeBackground(pendingAction);
						}
					}
				}
			} catch (Throwable e) {
				// ignore
			}
		}
	};

	/**
	 * Returns true once the receiver is registered and the action stored, or false if registration
	 * throws. Unlike PackageWatcher, it passes the given context as is rather than the application
	 * context.
	 */
	public static boolean register(Context context, Runnable action) {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.security.action.TRUST_STORE_CHANGED");
			ContextHolder.registerReceiverCompat(context, receiver, filter, true);
			pendingAction = action;

			return true;
		} catch (Throwable e) {
			UrlReputationSdk.LogE("TrustStorageWatcher", "initWatcher: " + e.toString());
			return false;
		}
	}
}
