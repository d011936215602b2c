/*
 * Wires the three plan buttons of the options layout to the fragment's matching methods when
 * ButterKnife.bind runs. Each view is required, so a missing id fails during binding. Debouncing
 * listeners drop rapid repeat taps.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrino.zonealarm.mobilesecurity.R;

public class OptionsFragment$$ViewBinder<T extends OptionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.startTrial, "method 'startTrial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startTrial();
      }
    });
    view = finder.findRequiredView(source, R.id.monthly, "method 'monthly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.monthly();
      }
    });
    view = finder.findRequiredView(source, R.id.yearly, "method 'yearly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.yearly();
      }
    });
  }

  /**
   * Nothing needs releasing because no views are stored on the target, only listeners.
   */
  @Override public void unbind(T target) {
  }
}
