package com.gallarix.dagger.android.support;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gallarix.dagger.android.AndroidInjection;
import com.gallarix.dagger.android.HasAndroidInjector;

/** An {@link AppCompatActivity} which injects itself in {@link #onCreate(Bundle)} using Dagger. */
public abstract class DaggerAppCompatActivity extends AppCompatActivity implements HasAndroidInjector {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inject before super.onCreate, so injected fields exist before the superclass recreates
        // fragments or restores state.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
