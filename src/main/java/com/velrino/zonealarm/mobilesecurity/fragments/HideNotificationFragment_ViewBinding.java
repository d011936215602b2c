/*
 * Wires the notification settings button through ButterKnife's debounced listener and undoes it in
 * unbind. findRequiredView fails at construction if the layout lacks that id.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

/**
 * Sends taps on btnNotificationSettings to openNotificationSettings. There are no field bindings,
 * and unbind may run once only.
 */
public class HideNotificationFragment_ViewBinding implements Unbinder {
    private HideNotificationFragment target;
    /**
     * Stored because the fragment has no field for this view, and unbind needs it to remove the
     * listener.
     */
    private View notificationSettingsView;

    public HideNotificationFragment_ViewBinding(final HideNotificationFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnNotificationSettings, "method 'openNotificationSettings'");
        notificationSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openNotificationSettings();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so the view reference has already been cleared
        // too.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        notificationSettingsView.setOnClickListener((View.OnClickListener) null);
        notificationSettingsView = null;
    }
}
