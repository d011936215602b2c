/*
 * Shows a screen whose update button, when clicked, passes the host activity to the injected
 * presenter's openUpdateScreen. The presenter is filled in onAttach from the application's core
 * component. Fragment lifecycle runs onAttach before onCreateView, so the presenter is set before
 * the button can be clicked.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import javax.inject.Inject;

import base.BaseFragment;
import common.AppPresenter;
import logging.Logger;

public class ClientIsDisabledFragment extends BaseFragment {
    public static String tag = "ClientIsDisabledFragment";

    /**
     * Null until onAttach runs inject(this); openUpdateScreen depends on it.
     */
    @Inject
    AppPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View v = inflater.inflate(res.layout.fragment_client_is_disabled, container, false);

        // The inflated layout must contain update_now, or findViewById returns null and the next
        // line throws NullPointerException.
        View updateNowBtn = v.findViewById(res.id.update_now);
        updateNowBtn.setOnClickListener(view -> openUpdateScreen());

        return v;
    }

    @Override
    public void X0() {
        super.X0();

        Logger.log(tag + " - onResume");
    }

    public void openUpdateScreen() {
        presenter.openUpdateScreen(activity);
    }

    @Override
    public void onAttach(Context context) {
        // The super call comes first, so the fragment is attached before injection. The cast
        // throws ClassCastException if the application object is not a ZaApplication.
        super.onAttach(context);
        ((ZaApplication) context.getApplicationContext()).getCoreComponent().inject(this);
    }
}
