/*
 * Abstract IntentService whose protected constructor passes a null name to the superclass
 * constructor.
 */
package com.gallarix.dagger.android;

import android.app.IntentService;

/**
 * Custom IntentService.
 *
 */
public abstract class DaggerIntentService extends IntentService {

    protected DaggerIntentService() {
        super(null);
    }
}
