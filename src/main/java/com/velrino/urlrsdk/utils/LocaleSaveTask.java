/*
 * Runnable that saves one locale through LocaleChangeWatcher.saveLocale, letting the save run off
 * the caller's thread.
 */
package com.velrino.urlrsdk.utils;

import android.content.Context;

import java.util.Locale;

public final class LocaleSaveTask implements Runnable {

	public final Context context;
	public final Locale locale;

	public LocaleSaveTask(Context context, Locale locale) {
		this.context = context;
		this.locale = locale;
	}

	@Override
	public final void run() {
		LocaleChangeWatcher.saveLocale(context, locale);
	}
}
