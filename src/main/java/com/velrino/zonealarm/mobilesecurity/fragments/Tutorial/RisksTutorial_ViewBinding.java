/*
 * Binds and unbinds the RisksTutorial view fields. The constructor looks up each view by ID in the
 * inflated root and stores it in the fragment. unbind clears those fields and the target
 * reference, so the two calls pair up once each, in that order.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class RisksTutorial_ViewBinding implements Unbinder {
  private RisksTutorial target;

  public RisksTutorial_ViewBinding(RisksTutorial target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type. The quoted field name is the label
    // ButterKnife reports when the lookup fails.
    target.myDevice = Utils.findRequiredViewAsType(source, R.id.myDevice, "field 'myDevice'", LinearLayout.class);
    target.myDeviceBtn = Utils.findRequiredViewAsType(source, R.id.myDeviceBtn, "field 'myDeviceBtn'", CircleButton.class);
    target.phoneTest = Utils.findRequiredViewAsType(source, R.id.phoneTest, "field 'phoneTest'", TextView.class);
    target.myNetworkBT = Utils.findRequiredViewAsType(source, R.id.myNetworkBT, "field 'myNetworkBT'", LinearLayout.class);
    target.myNetworkBtn = Utils.findRequiredViewAsType(source, R.id.myNetworkBtn, "field 'myNetworkBtn'", CircleButton.class);
    target.networkText = Utils.findRequiredViewAsType(source, R.id.networkText, "field 'networkText'", TextView.class);
    target.myAppBT = Utils.findRequiredViewAsType(source, R.id.myAppBT, "field 'myAppBT'", LinearLayout.class);
    target.myAppBtn = Utils.findRequiredViewAsType(source, R.id.myAppBtn, "field 'myAppBtn'", CircleButton.class);
    target.myAppText = Utils.findRequiredViewAsType(source, R.id.myAppText, "field 'myAppText'", TextView.class);
  }

  @Override
  public void unbind() {
    RisksTutorial target = this.target;
    // Once target is null the bindings are already gone, so a repeated unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding on to the views.
    target.myDevice = null;
    target.myDeviceBtn = null;
    target.phoneTest = null;
    target.myNetworkBT = null;
    target.myNetworkBtn = null;
    target.networkText = null;
    target.myAppBT = null;
    target.myAppBtn = null;
    target.myAppText = null;
  }
}
