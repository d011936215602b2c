/*
 * Connects ActivationActivity's fields to the views of its inflated layout and routes clicks on
 * the activation button to onDoneClick; unbind reverses both and may be called only once.
 */
package com.velrino.zonealarm.mobilesecurity.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class ActivationActivity_ViewBinding implements Unbinder {
    private ActivationActivity target;

    private View activationButtonView;

    public ActivationActivity_ViewBinding(final ActivationActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails, naming the quoted field, when the ID is missing or the view
        // has another type, so the layout and the field types must stay in step.
        target.activationTextView = Utils.findRequiredViewAsType(source, R.id.activationTextView, "field 'activationTextView'", TextView.class);
        target.activationProgressBar = Utils.findRequiredViewAsType(source, R.id.activationProgressBar, "field 'activationProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.activationButton, "field 'activationButton' and method 'onDoneClick'");
        target.activationButton = Utils.castView(view, R.id.activationButton, "field 'activationButton'", Button.class);
        activationButtonView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onDoneClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivationActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target was cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activationTextView = null;
        target.activationProgressBar = null;
        target.activationButton = null;

        activationButtonView.setOnClickListener(null);
        activationButtonView = null;
    }
}
