package com.gallarix.dagger.android;

import android.content.BroadcastReceiver;

/**
 * Custom BroadcastReceiver for injector
 *
 */
abstract public class DaggerBroadcastReceiver extends BroadcastReceiver {
}
