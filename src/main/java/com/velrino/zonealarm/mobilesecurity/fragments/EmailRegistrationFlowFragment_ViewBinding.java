/*
 * Binds the registration fragment's nine view fields with ButterKnife and routes debounced clicks
 * on the sign-in button to onNextClicked. Every id is required, so the layout must contain all of
 * them or construction fails. unbind nulls each field and removes the listener.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class EmailRegistrationFlowFragment_ViewBinding implements Unbinder {
  private EmailRegistrationFlowFragment target;

  /**
   * Kept apart from target.signInButton because unbind nulls that field before it removes the
   * listener through this one.
   */
  private View signInButtonView;

  public EmailRegistrationFlowFragment_ViewBinding(final EmailRegistrationFlowFragment target,
      View source) {
    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.emailWrapper = Utils.findRequiredViewAsType(source, R.id.emailWrapper, "field 'emailWrapper'", TextInputLayout.class);
    target.passwordWrapper = Utils.findRequiredViewAsType(source, R.id.passwordWrapper, "field 'passwordWrapper'", TextInputLayout.class);
    target.registrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'registrationProgressBar'", ContentLoadingProgressBar.class);
    // One lookup serves both the field and the click handler. castView checks that the view is a
    // Button, and the description names both uses in any error about a missing view.
    view = Utils.findRequiredView(source, R.id.signInButton, "field 'signInButton' and method 'onNextClicked'");
    target.signInButton = Utils.castView(view, R.id.signInButton, "field 'signInButton'", Button.class);
    this.signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked(v);
      }
    });
    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcomeTextView, "field 'welcomeTextView'", TextView.class);
    // Left as a plain View without a cast; the fragment only translates it.
    target.layoutWrapper = Utils.findRequiredView(source, R.id.layoutWrapper, "field 'layoutWrapper'");
    target.topImageView = Utils.findRequiredViewAsType(source, R.id.topImageView, "field 'topImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmailRegistrationFlowFragment target = this.target;
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.emailWrapper = null;
    target.passwordWrapper = null;
    target.registrationProgressBar = null;
    target.signInButton = null;
    target.welcomeTextView = null;
    target.layoutWrapper = null;
    target.topImageView = null;

    this.signInButtonView.setOnClickListener(null);
    this.signInButtonView = null;
  }
}
