/*
 * Abstract DialogFragment that calls AndroidInjection.inject on itself in onAttach, before the
 * superclass attach runs, so subclasses have their injected members when the framework continues
 * attaching.
 */
package com.gallarix.dagger.android;

import android.app.DialogFragment;
import android.content.Context;

/**
 * Abstract dialog fragment that injects itself.
 */
public abstract class DaggerDialogFragment extends DialogFragment implements HasAndroidInjector {

    @Override
    public void onAttach(Context activity) {
        AndroidInjection.inject(this);
        super.onAttach(activity);
    }
}
