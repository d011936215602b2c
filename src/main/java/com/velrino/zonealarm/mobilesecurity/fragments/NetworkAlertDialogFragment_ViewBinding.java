/*
 * Binds a NetworkAlertDialogFragment to its inflated layout. The constructor finds the message
 * text and two buttons under source, stores them in the fragment's fields, and attaches click
 * handlers that call goToApp and onCloseButtonPressed. The button views are also kept here so that
 * unbind can later detach their listeners and clear every reference.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class NetworkAlertDialogFragment_ViewBinding implements Unbinder {
  private NetworkAlertDialogFragment target;

  private View removeFileBtnView;

  private View closeBtnView;

  public NetworkAlertDialogFragment_ViewBinding(final NetworkAlertDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source, so a layout without dialogMessage
    // fails here.
    target.message = Utils.findRequiredViewAsType(source, R.id.dialogMessage, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.removeFileBtn, "field 'updateResultBtn' and method 'goToApp'");
    target.updateResultBtn = Utils.castView(view, R.id.removeFileBtn, "field 'updateResultBtn'", Button.class);
    removeFileBtnView = view;
    // The debouncing listener drops rapid repeated taps, so goToApp runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToApp();
      }
    });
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
    NetworkAlertDialogFragment target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.updateResultBtn = null;

    // Listeners are removed before the views are released, so the views stop holding handlers that
    // refer to the fragment.
    removeFileBtnView.setOnClickListener(null);
    removeFileBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
