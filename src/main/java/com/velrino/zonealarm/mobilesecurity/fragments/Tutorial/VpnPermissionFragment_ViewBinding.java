/*
 * Binds VpnPermissionFragment's annotated fields to views in its inflated layout. It routes taps
 * on the VPN permission button, the "maybe later" text and the finish button to
 * askForVpnPermissions, maybeLaterClicked and startScan. The three clickable views are kept in
 * fields so unbind can remove their listeners after nulling the fragment's six view fields.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class VpnPermissionFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is null after unbind, which then rejects a repeat call.
   */
  private VpnPermissionFragment target;

  private View permissionButtonView;

  private View maybeLaterView;

  private View finishView;

  public VpnPermissionFragment_ViewBinding(final VpnPermissionFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails binding at once, with an exception built from this description string.
    view = Utils.findRequiredView(source, R.id.vpnPermissionButton, "field 'vpnPermissionButton' and method 'askForVpnPermissions'");
    target.vpnPermissionButton = Utils.castView(view, R.id.vpnPermissionButton, "field 'vpnPermissionButton'", Button.class);
    permissionButtonView = view;
    // The debouncing listener ignores further taps until the current one is handled, so the
    // permission flow is not started twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.askForVpnPermissions();
      }
    });
    view = Utils.findRequiredView(source, R.id.maybeLater, "field 'maybeLater' and method 'maybeLaterClicked'");
    target.maybeLater = Utils.castView(view, R.id.maybeLater, "field 'maybeLater'", TextView.class);
    maybeLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.maybeLaterClicked();
      }
    });
    // These three views have no click handlers, so they are looked up and cast in one call and not
    // retained here.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tapToFinishView = Utils.findRequiredViewAsType(source, R.id.tapToFinishView, "field 'tapToFinishView'", LinearLayout.class);
    target.allSet = Utils.findRequiredViewAsType(source, R.id.allSetTV, "field 'allSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tapToFinish, "field 'finish' and method 'startScan'");
    target.finish = Utils.castView(view, R.id.tapToFinish, "field 'finish'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startScan();
      }
    });
  }

  @Override
  public void unbind() {
    VpnPermissionFragment target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpnPermissionButton = null;
    target.maybeLater = null;
    target.layout = null;
    target.tapToFinishView = null;
    target.allSet = null;
    target.finish = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    permissionButtonView.setOnClickListener(null);
    permissionButtonView = null;
    maybeLaterView.setOnClickListener(null);
    maybeLaterView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
