package com.velrino.zonealarm.mobilesecurity.Activities;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.di4.LaunchRouter;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;

/**
 * The launcher: hands its intent (a deep link may carry an activation code) to the LaunchRouter,
 * which opens the first screen and finishes this activity.
 */
public class SplashActivity extends ComponentActivity {
    public LaunchRouter launchRouter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ZaApplication) getApplication()).getZaComponent().injectSplashActivity(this);
        launchRouter.setIntent(getIntent());
        launchRouter.route(this);
    }
}
