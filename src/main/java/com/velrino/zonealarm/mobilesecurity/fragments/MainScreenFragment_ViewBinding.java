/*
 * Connects MainScreenFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment, including the progress and ripple views, the sliding panel,
 * the status circle and three category views, and it wires the cancel-scan button to
 * onCancelClicked. unbind reverses this by nulling every field and removing the one click
 * listener, and it may be called only once.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;
import com.skyfishjy.library.RippleBackground;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MainScreenFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private MainScreenFragment target;

  /**
   * Only the cancel-scan button has a listener, so it is the only view kept for unbind.
   */
  private View cancelScanView;

  public MainScreenFragment_ViewBinding(final MainScreenFragment target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.lastTime = Utils.findRequiredViewAsType(source, R.id.lastTime, "field 'lastTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", CircleProgressView.class);
    target.progressbarView = Utils.findRequiredViewAsType(source, R.id.progressbarView, "field 'progressbarView'", FrameLayout.class);
    target.lowRiskRipple = Utils.findRequiredViewAsType(source, R.id.lowRiskRipple, "field 'lowRiskRipple'", RippleBackground.class);
    target.highRiskRipple = Utils.findRequiredViewAsType(source, R.id.highRiskRipple, "field 'highRiskRipple'", RippleBackground.class);
    target.safeRipple = Utils.findRequiredViewAsType(source, R.id.safeRipple, "field 'safeRipple'", RippleBackground.class);
    target.scanRipple = Utils.findRequiredViewAsType(source, R.id.scanRipple, "field 'scanRipple'", RippleBackground.class);
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlider'", SlidingUpPanelLayout.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
    // The same view serves as both a field and a click source, so it is found once here and cast
    // separately below.
    view = Utils.findRequiredView(source, R.id.cancelScan, "field 'cancelScanTV' and method 'onCancelClicked'");
    // The cast checks that the view is a Button and throws if the layout uses another type.
    target.cancelScanTV = Utils.castView(view, R.id.cancelScan, "field 'cancelScanTV'", Button.class);
    cancelScanView = view;
    // Debounced, so rapid repeated taps call onCancelClicked only once within the debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    target.statusCircle = Utils.findRequiredViewAsType(source, R.id.statusCircle, "field 'statusCircle'", ImageView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", RelativeLayout.class);
    target.statusViewParentLayout = Utils.findRequiredViewAsType(source, R.id.statusViewParentLayout, "field 'statusViewParentLayout'", RelativeLayout.class);
    target.statusCircleText = Utils.findRequiredViewAsType(source, R.id.statusCircleText, "field 'statusCircleText'", TextView.class);
    // These three are bound as plain View with no type check, so the layout may use any view type
    // for the category circles.
    target.appsCategory = Utils.findRequiredView(source, R.id.appsCircle, "field 'appsCategory'");
    target.networkCategory = Utils.findRequiredView(source, R.id.networkCircle, "field 'networkCategory'");
    target.deviceCategory = Utils.findRequiredView(source, R.id.deviceCircle, "field 'deviceCategory'");
  }

  @Override
  public void unbind() {
    MainScreenFragment target = this.target;
    // Guards against a second unbind; the target reference is cleared before the fields so this
    // check works on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.lastTime = null;
    target.progressBar = null;
    target.progressbarView = null;
    target.lowRiskRipple = null;
    target.highRiskRipple = null;
    target.safeRipple = null;
    target.scanRipple = null;
    target.mSlider = null;
    target.bottomLinearLayout = null;
    target.cancelScanTV = null;
    target.statusCircle = null;
    target.statusView = null;
    target.statusViewParentLayout = null;
    target.statusCircleText = null;
    target.appsCategory = null;
    target.networkCategory = null;
    target.deviceCategory = null;

    // Removing the listener stops a late click from calling into a fragment whose fields are
    // already null.
    cancelScanView.setOnClickListener(null);
    cancelScanView = null;
  }
}
