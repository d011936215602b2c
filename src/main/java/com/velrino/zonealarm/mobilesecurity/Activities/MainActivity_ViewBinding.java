/*
 * Binds MainActivity's toolbar and trial-counter views from its layout and routes trial counter
 * button clicks to trialCounterButtonOnClick; unbind clears the fields and the listener again.
 */
package com.velrino.zonealarm.mobilesecurity.Activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View trialCounterButtonView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.trialCounterTextView = Utils.findRequiredViewAsType(source, R.id.trialCounterTextView, "field 'trialCounterTextView'", TextView.class);
        target.trialCounterLayout = Utils.findRequiredViewAsType(source, R.id.trialCounterLayout, "field 'trialCounterLayout'", RelativeLayout.class);
        // The trial counter button is looked up only to attach its click handler; no field on
        // MainActivity receives it, so only trialCounterButtonView keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.trialCounterButton, "method 'trialCounterButtonOnClick'");
        trialCounterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.trialCounterButtonOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.trialCounterTextView = null;
        target.trialCounterLayout = null;

        // Removing the listener releases the button's reference back to target, which the listener
        // captured in the constructor.
        trialCounterButtonView.setOnClickListener(null);
        trialCounterButtonView = null;
    }
}
