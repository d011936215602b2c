/*
 * Connects an SmsAlertDialogFragment to the views of its layout. The message text and the
 * removeFileBtn button are written into the fragment's fields. Taps on removeFileBtn call goToApp,
 * and taps on closeBtn call onCloseButtonPressed. unbind reverses all of this exactly once.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class SmsAlertDialogFragment_ViewBinding implements Unbinder {
  private SmsAlertDialogFragment target;

  private View removeFileBtnView;

  private View closeBtnView;

  public SmsAlertDialogFragment_ViewBinding(final SmsAlertDialogFragment target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.dialogMessage, "field 'message'", TextView.class);
    // One lookup serves both the updateResultBtn field and the goToApp handler.
    view = Utils.findRequiredView(source, R.id.removeFileBtn, "field 'updateResultBtn' and method 'goToApp'");
    target.updateResultBtn = Utils.castView(view, R.id.removeFileBtn, "field 'updateResultBtn'", Button.class);
    removeFileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToApp();
      }
    });
    // The close button needs only a click handler, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onCloseButtonPressed'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    SmsAlertDialogFragment target = this.target;
    // A null target means the bindings were already cleared, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.updateResultBtn = null;

    // Detaching the listeners keeps the views from reaching the fragment after unbind.
    removeFileBtnView.setOnClickListener(null);
    removeFileBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
