package com.gallarix.dagger.android;

import android.app.Activity;
import android.os.Bundle;

/** An {@link Activity} which injects itself in {@link #onCreate(Bundle)} using Dagger. */
public abstract class DaggerActivity extends Activity implements HasAndroidInjector {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are ready when the superclass
        // restores state and recreates fragments.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
