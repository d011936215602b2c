/*
 * Binds LocationPermissionFragment's seven view fields to its layout. It sends clicks on
 * maybeLater, button and tapToFinish to maybeLaterClicked, askLocationPermission and startScan
 * through debouncing listeners. Every view is required except tapToFinishView, which is looked up
 * optionally and left null when the layout lacks it. unbind nulls every field, detaches the three
 * listeners and throws if called a second time.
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

public class LocationPermissionFragment_ViewBinding implements Unbinder {
  private LocationPermissionFragment target;

  private View maybeLaterView;

  private View permissionButtonView;

  private View finishButtonView;

  public LocationPermissionFragment_ViewBinding(final LocationPermissionFragment target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.maybeLater, "field 'maybeLater' and method 'maybeLaterClicked'");
    target.maybeLater = Utils.castView(view, R.id.maybeLater, "field 'maybeLater'", TextView.class);
    maybeLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maybeLaterClicked();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'locationPermissionBtn' and method 'askLocationPermission'");
    target.locationPermissionBtn = Utils.castView(view, R.id.button, "field 'locationPermissionBtn'", Button.class);
    permissionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askLocationPermission();
      }
    });
    // A missing view gives null here, and that null is what the fragment passes to
    // TapToFinishController.
    target.tapToFinishView = Utils.findOptionalViewAsType(source, R.id.tapToFinishView, "field 'tapToFinishView'", LinearLayout.class);
    target.allSet = Utils.findRequiredViewAsType(source, R.id.allSetTV, "field 'allSet'", TextView.class);
    // tapToFinish is still required, so the layout must contain the finish button even when its
    // container is absent.
    view = Utils.findRequiredView(source, R.id.tapToFinish, "field 'finish' and method 'startScan'");
    target.finish = Utils.castView(view, R.id.tapToFinish, "field 'finish'", Button.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startScan();
      }
    });
    target.permissionText = Utils.findRequiredViewAsType(source, R.id.locationPermissionText, "field 'permissionText'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationPermissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maybeLater = null;
    target.layout = null;
    target.locationPermissionBtn = null;
    target.tapToFinishView = null;
    target.allSet = null;
    target.finish = null;
    target.permissionText = null;

    // Listeners are removed after the fields are cleared, using the views saved in the
    // constructor.
    maybeLaterView.setOnClickListener(null);
    maybeLaterView = null;
    permissionButtonView.setOnClickListener(null);
    permissionButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
