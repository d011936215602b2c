/*
 * Abstract Fragment that calls AndroidInjection.inject on itself in onAttach, before
 * super.onAttach, so injected members are set before the rest of attach.
 */
package com.gallarix.dagger.android;

import android.app.Fragment;
import android.content.Context;

/**
 * Abstract fragment that injects itself.
 *
 */
public abstract class DaggerFragment extends Fragment implements HasAndroidInjector {

    @Override
    public void onAttach(Context context) {
        AndroidInjection.inject(this);
        super.onAttach(context);
    }
}
