/*
 * Binds the tagging switch and its row for the privacy fragment, sends row clicks to
 * taggingOnClick through a debouncing listener, and clears both fields and the listener on unbind.
 * Both views are required, so a layout missing either id fails at bind time, and unbind throws if
 * run twice.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class PrivacyPolicyFragment_ViewBinding implements Unbinder {
    private PrivacyPolicyFragment target;

    private View taggingClickView;

    public PrivacyPolicyFragment_ViewBinding(final PrivacyPolicyFragment target, View source) {
        this.target = target;

        View view;
        target.taggingAbility = Utils.findRequiredViewAsType(source, R.id.taggingAbilitySwitch,
                "field 'taggingAbility'", Switch.class);
        view = Utils.findRequiredView(source, R.id.taggingAbilityLayout,
                "field 'taggingLayout' and method 'taggingOnClick'");
        target.taggingLayout = Utils.castView(view, R.id.taggingAbilityLayout, "field 'taggingLayout'",
                RelativeLayout.class);
        // Saved so unbind can remove the listener from the row.
        taggingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.taggingOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyPolicyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taggingAbility = null;
        target.taggingLayout = null;

        taggingClickView.setOnClickListener(null);
        taggingClickView = null;
    }
}
