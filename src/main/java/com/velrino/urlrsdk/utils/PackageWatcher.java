/*
 * Listens for package broadcasts through one static receiver. When a new app is installed, but not
 * when an existing app is updated, it restarts the VPN service if that package matters to the
 * current setup, then runs a caller-supplied action in the background. In per-app mode the package
 * must be in the per-app browser list; otherwise it must be in the workaround whitelist. register
 * must run first, since it attaches the receiver and stores the action.
 */
package com.velrino.urlrsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;

import app.service.ServiceAidlImpl;
import app.service.VpnServiceLauncher;

import java.util.List;

public class PackageWatcher
{
	/**
	 * Set by register after the receiver is attached and read by the receiver, which runs it for
	 * each install that does not replace an existing app.
	 */
	private static Runnable pendingAction;

	private static final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			String action = intent.getAction();
			// Only installs are acted on; removed and changed broadcasts match the filter but fall
			// through untouched.
			if (!TextUtils.isEmpty(action) && Intent.ACTION_PACKAGE_ADDED.equalsIgnoreCase(action)) {
				try {
					// An install that replaces an existing app returns here, so it neither
					// restarts the service nor runs the pending action.
					if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))
						return;
				} catch (Throwable e) {
					// ignore
				}
				String packageName = "";
				try {
					// The name comes from the intent data URI. A null or empty name skips both restart checks.
					packageName = intent.getData().getSchemeSpecificPart();
				} catch (Throwable e) {
					// ignore
				}

				UrlReputationSdk.LogD("ApplicationsWatcher", "Package added <" + action + "> <" + packageName + "> <" +
						Utils.bundle2String(intent.getExtras()) + ">");
				if (!TextUtils.isEmpty(packageName)) {
					Pair<Boolean, List<String>> browsers = ServiceAidlImpl.loadPerAppBrowsers();
					if (browsers.first) {
						// per-app mode
						if (browsers.second.contains(packageName)) {
							UrlReputationSdk.LogI("ApplicationsWatcher", "Package added <" + action + "> perapp restart");
							VpnServiceLauncher.restart(context);
						}
					} else {
						List<String> excludeList = ServiceAidlImpl.loadWorkaroundWhitelist();
						if (excludeList.contains(packageName)) {
							UrlReputationSdk.LogI("ApplicationsWatcher", "Package added <" + action + "> exclude restart");
							VpnServiceLauncher.restart(context);
						}
					}
				}
				// Runs for every non-replacing install, whether or not a restart happened or the
				// package name could be read.
				ThreadUtils.executeBackground(pendingAction);
			}
		}
	};

	public static void register(Context context, Runnable action) {
		synchronized (PackageWatcher.class) {
			try {
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_PACKAGE_ADDED);
				filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
				filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
				filter.addDataScheme("package");
				// Using the application context keeps the registration from being tied to the
				// lifetime of the caller's context.
				ContextHolder.registerReceiverCompat(context.getApplicationContext(), receiver, filter, true);
				pendingAction = action;
			} catch (Throwable e) {
				try {
					Log.e("ApplicationsWatcher", "init: " + e.toString());
				} catch (Throwable err) {
					Log.e("ApplicationsWatcher", "initWatcher: " + err.toString());
				}
			}
		}
	}
}
