/*
 * Base for fragments that must be hosted by MainActivity. It checks the host on attach, picks up
 * the shared tracker and the ApkInstaller instance when its view is created, and passes the
 * subclass's screen name to the tracker on each resume. onCreateView depends on mainActivity,
 * which the attach callbacks set beforehand.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Abstract;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.installer.ApkInstaller;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.g_2;

public abstract class MainActivityFragment extends Fragment {
    protected g_2 analyticsTracker;
    protected ApkInstaller settings;
    protected MainActivity mainActivity;

    protected abstract String getScreenName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZaApplication application = (ZaApplication) mainActivity.getApplication();
        analyticsTracker = ZaApplication.getTracker();
        settings = ApkInstaller.getInstance();
        // A subclass that overrides onCreateView must call this method; otherwise analyticsTracker
        // stays null and onResume sends nothing.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof MainActivity)) {
            throw new RuntimeException(context.toString() + " Must be of MainActivity class");
        }
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof MainActivity)) {
            throw new RuntimeException(activity.toString() + " Must be of MainActivity class");
        }
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenName = getScreenName();
        // Skipped before onCreateView has run, and for a null or empty screen name.
        if (null != analyticsTracker && null != screenName && !screenName.isEmpty()) {
            analyticsTracker.a(screenName);
            analyticsTracker.a(new d_2.d_3().a());
        }
    }
}
