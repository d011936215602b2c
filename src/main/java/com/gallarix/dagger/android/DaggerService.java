package com.gallarix.dagger.android;

import android.app.Service;

/**
 * Custom Service.
 *
 */
public abstract class DaggerService extends Service {
}
