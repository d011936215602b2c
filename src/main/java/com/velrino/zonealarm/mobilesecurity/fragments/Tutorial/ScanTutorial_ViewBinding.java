/*
 * Connects the ScanTutorial bound fields to views in the inflated layout and later releases them.
 * The constructor assigns every field from the source view by ID. unbind detaches the target and
 * nulls the same fields, so the two calls pair up once each, in that order.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;
import com.skyfishjy.library.RippleBackground;

public class ScanTutorial_ViewBinding implements Unbinder {
  private ScanTutorial target;

  public ScanTutorial_ViewBinding(ScanTutorial target, View source) {
    this.target = target;

    target.statusCircle = Utils.findRequiredViewAsType(source, R.id.statusCircle, "field 'statusCircle'", ImageView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.statusIcon, "field 'statusIcon'", ImageView.class);
    // Here the field name differs from the ID, as it does for the secured ripple and the progress
    // bar. The ID decides the lookup, and the quoted name only labels errors.
    target.rippleBackground_scan = Utils.findRequiredViewAsType(source, R.id.scan_content, "field 'rippleBackground_scan'", RippleBackground.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", CircleProgressView.class);
    target.progressbarView = Utils.findRequiredViewAsType(source, R.id.progressbarView, "field 'progressbarView'", FrameLayout.class);
    target.rippleBackground_Secured = Utils.findRequiredViewAsType(source, R.id.secured, "field 'rippleBackground_Secured'", RippleBackground.class);
    // titleLiner is declared as a plain View, so it is looked up without a type argument.
    target.titleLiner = Utils.findRequiredView(source, R.id.tutorialScanLiner, "field 'titleLiner'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanTutorial target = this.target;
    // A second unbind throws instead of clearing a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusCircle = null;
    target.statusIcon = null;
    target.rippleBackground_scan = null;
    target.progressBar = null;
    target.progressbarView = null;
    target.rippleBackground_Secured = null;
    target.titleLiner = null;
    target.titleText = null;
    target.subtitleText = null;
  }
}
