/*
 * Wires the dialog fragment's views and click handlers. The constructor finds each required view
 * in the inflated layout, stores it in the fragment's fields and attaches debounced listeners that
 * call dayOnClick, timeOnClick, cancelOnClick and okOnClick. unbind reverses all of this and may
 * run only once.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;
import com.wx.wheelview.widget.WheelView;

public class DayTimePickerDialogFragment_ViewBinding implements Unbinder {
  private DayTimePickerDialogFragment target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View dayView;

  private View timeView;

  private View cancelView;

  private View okView;

  public DayTimePickerDialogFragment_ViewBinding(DayTimePickerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.dayTimeDayTextView, "field 'dayTextView' and method 'dayOnClick'");
    target.dayTextView = Utils.castView(view, R.id.dayTimeDayTextView, "field 'dayTextView'", TextView.class);
    dayView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dayTimeTimeTextView, "field 'timeTextView' and method 'timeOnClick'");
    target.timeTextView = Utils.castView(view, R.id.dayTimeTimeTextView, "field 'timeTextView'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timeOnClick();
      }
    });
    // The wheel and both pickers are bound without listeners; the fragment attaches its own.
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    target.timeSelectedTpClock = Utils.findRequiredViewAsType(source, R.id.tpSelectedTimeClock, "field 'timeSelectedTpClock'", TimePicker.class);
    target.timeSelectedTpSpinner = Utils.findRequiredViewAsType(source, R.id.tpSpinnerSelectedTime, "field 'timeSelectedTpSpinner'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.dayTimeCancelButton, "method 'cancelOnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dayTimeOkButton, "method 'okOnClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    DayTimePickerDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.timeTextView = null;
    target.wheelview = null;
    target.timeSelectedTpClock = null;
    target.timeSelectedTpSpinner = null;

    dayView.setOnClickListener(null);
    dayView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
