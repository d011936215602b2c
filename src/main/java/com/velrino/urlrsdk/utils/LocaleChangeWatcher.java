/*
 * Detects a change of the device locale by comparing the current default locale with the last one
 * saved in SharedPreferences, and runs a callback in the background when they differ. initWatcher
 * stores the callback, saves the current locale as the baseline and registers the broadcast
 * receiver. Each accepted change schedules a save of the new locale, so later broadcasts compare
 * against it.
 */
package com.velrino.urlrsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.utils.ThreadUtils;

import java.util.Locale;

public class LocaleChangeWatcher {

	/**
	 * One static receiver serves every initWatcher call, so a single callback slot exists.
	 */
	private static final BroadcastReceiver localeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || !Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) return;

			if (checkLocaleChanged(context)) {
		        // Locking the class makes the callback read here consistent with the one written
		        // by initWatcher.
		        synchronized(LocaleChangeWatcher.class) {
					if (onLocaleChanged != null) ThreadUtils.executeBackground(onLocaleChanged);
				}
			}
		}
	};

	private static Runnable onLocaleChanged = null;

	public static void saveLocale(Context context, Locale locale) {
		SharedPreferences shared = context.getSharedPreferences("LocaleChangeWatcher", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("language", locale.getLanguage());
		editor.putString("country", locale.getCountry());
		editor.apply();
	}

	private static boolean checkLocaleChanged(Context context) {
		try {
			Locale nowLocale = Locale.getDefault();
			Locale prevLocale = loadSavedLocale(context);
			// Language and country are compared case-insensitively; the locale variant is ignored.
			if (nowLocale.getLanguage().equalsIgnoreCase(prevLocale.getLanguage()) &&
					nowLocale.getCountry().equalsIgnoreCase(prevLocale.getCountry())) return false;

			UrlReputationSdk.LogD("LocaleChangeWatcher", "Locale changed '"+prevLocale.getCountry()+"/"+prevLocale.getLanguage()+"' -> '"+nowLocale.getCountry()+"/"+nowLocale.getLanguage()+"'");
			// The save runs asynchronously, so a broadcast arriving before it finishes may report
			// the same change again.
			scheduleSaveLocale(context, nowLocale);

			return true;
		} catch (Throwable ex) {
		}

		// Any failure during the check counts as no change, so the callback is not run.
		return false;
	}

	private static Locale loadSavedLocale(Context context) {
		Locale defLocale = Locale.getDefault();

		SharedPreferences shared = context.getSharedPreferences("LocaleChangeWatcher", Context.MODE_PRIVATE);
		// With nothing saved, the defaults equal the current locale, so the check reports no
		// change.
		String language = shared.getString("language", defLocale.getLanguage());
		String country = shared.getString("country", defLocale.getCountry());

		return new Locale(language, country);
	}

	public static void initWatcher(Context context, Runnable localeChangedCallback) {
		synchronized(LocaleChangeWatcher.class) {
			try {
				// A later call replaces the callback stored by an earlier one.
				onLocaleChanged = localeChangedCallback;

				Locale currentLocale = Locale.getDefault();
				scheduleSaveLocale(context, currentLocale);

				ContextHolder.registerReceiverCompat(context.getApplicationContext(), localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED), true);
			} catch (Throwable ex) {
				Log.e("LocaleChangeWatcher", "initWatcher: "+ex.toString());
			}
		}
	}

	private static void scheduleSaveLocale(Context context, Locale locale) {
		ThreadUtils.runAsync(new LocaleSaveTask(context, locale));
	}
}
