package com.gallarix.dagger.android;

import android.content.ContentProvider;

/**
 * Abstract ContentProvider class for injector
 *
 */
public abstract class DaggerContentProvider extends ContentProvider {
}
