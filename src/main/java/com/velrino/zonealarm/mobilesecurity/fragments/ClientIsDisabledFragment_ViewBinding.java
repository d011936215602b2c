/*
 * Binds a disabled-client fragment for ButterKnife. A debounced click on the update_now view calls
 * update on the fragment, and unbind removes that listener and drops both references.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class ClientIsDisabledFragment_ViewBinding implements Unbinder {
  private ClientIsDisabledFragment target;

  /**
   * Stored because no fragment field holds this view, and unbind needs it to detach the listener.
   */
  private View updateNowView;

  public ClientIsDisabledFragment_ViewBinding(final ClientIsDisabledFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.update_now, "method 'update'");
    updateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, so the owner must call it only once per binding.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.updateNowView.setOnClickListener(null);
    this.updateNowView = null;
  }
}
