/*
 * Binds FinishTutorialFragment's tapToFinishView and routes clicks on the required tapToFinish
 * button to startScan through a debouncing listener. unbind clears the field and the listener, and
 * may be called only once.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class FinishTutorialFragment_ViewBinding implements Unbinder {
  private FinishTutorialFragment target;

  private View finishButtonView;

  public FinishTutorialFragment_ViewBinding(final FinishTutorialFragment target, View source) {
    this.target = target;

    View view;
    target.tapToFinishView = Utils.findRequiredViewAsType(source, R.id.tapToFinishView, "field 'tapToFinishView'", LinearLayout.class);
    // Only the click is wired here; the fragment looks the button up again through
    // tapToFinishView.
    view = Utils.findRequiredView(source, R.id.tapToFinish, "method 'startScan'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startScan();
      }
    });
  }

  @Override
  public void unbind() {
    FinishTutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tapToFinishView = null;

    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
