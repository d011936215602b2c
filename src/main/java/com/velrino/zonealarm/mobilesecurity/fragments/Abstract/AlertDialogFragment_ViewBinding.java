/*
 * Connects AlertDialogFragment's fields and click handlers to its inflated layout, and undoes that
 * wiring on unbind. The constructor looks up goToAppBtn, dialogMessage and closeBtn as required
 * views, so a layout missing any of them fails at binding time. It also sets debouncing click
 * listeners that call goToApp and onCloseButtonPressed. The two clickable views are kept so that
 * unbind can remove their listeners.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Abstract;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {
    private AlertDialogFragment target;

    private View goToAppView;
    private View closeView;

    public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.goToAppBtn, "field 'goToAppBtn' and method 'goToApp'");
        target.goToAppBtn = Utils.castView(view, R.id.goToAppBtn, "field 'goToAppBtn'", Button.class);
        goToAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToApp();
            }
        });
        target.message = Utils.findRequiredViewAsType(source, R.id.dialogMessage, "field 'message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onCloseButtonPressed'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonPressed();
            }
        });
    }

    @Override
    public void unbind() {
        AlertDialogFragment target = this.target;
        // A second unbind call fails here, because target is cleared before anything else.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.goToAppBtn = null;
        target.message = null;

        // Removing the listeners lets the views release their references to the fragment.
        goToAppView.setOnClickListener(null);
        goToAppView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
