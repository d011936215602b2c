/*
 * Binds the registration fragment's six views by id and sends clicks on the registration button to
 * autoRegistrationBtn, then undoes both on unbind. Every lookup is required, so the constructor
 * must run on the inflated layout with all six ids present, and unbind may be called only once.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class PartnerRegistrationFragment_ViewBinding implements Unbinder {
    private PartnerRegistrationFragment target;

    /**
     * Kept so unbind can detach the click listener after the fields are cleared.
     */
    private View autoRegistrationClickView;

    public PartnerRegistrationFragment_ViewBinding(final PartnerRegistrationFragment target,
            View source) {
        this.target = target;

        View view;
        // The description names the field and method that use this id and is used in the error
        // raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.autoRegistrationBtn,
                "field 'autoRegistrationButton' and method 'autoRegistrationBtn'");
        target.autoRegistrationButton = Utils.castView(view, R.id.autoRegistrationBtn,
                "field 'autoRegistrationButton'", Button.class);
        autoRegistrationClickView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap calls autoRegistrationBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoRegistrationBtn();
            }
        });
        target.autoRegistrationTextView = Utils.findRequiredViewAsType(source,
                R.id.autoRegistrationSubtitle, "field 'autoRegistrationTextView'",
                TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.autoRegistrationProgressBar,
                "field 'progressBar'", ContentLoadingProgressBar.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView,
                "field 'titleTextView'", TextView.class);
        target.activationCodeEditText = Utils.findRequiredViewAsType(source,
                R.id.activationCodeEditText,
                "field 'activationCodeEditText'", EditText.class);
        target.cosmoteNoLicenseView = Utils.findRequiredView(source,
                R.id.cosmoteNoLicenseView,
                "field 'cosmoteNoLicenseView'");
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, so the bindings can be cleared only
        // once.
        PartnerRegistrationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.autoRegistrationButton = null;
        target.autoRegistrationTextView = null;
        target.progressBar = null;
        target.titleTextView = null;
        target.activationCodeEditText = null;
        target.cosmoteNoLicenseView = null;

        autoRegistrationClickView.setOnClickListener(null);
        autoRegistrationClickView = null;
    }
}
