/*
 * Connects InstallerDialogFragment to its inflated layout. The constructor fills the fragment's
 * four view fields by id and attaches click listeners that call cancelInstallation, removeFile and
 * muteAndInstall. unbind later clears those fields and listeners, and it may run only once per
 * binding.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class InstallerDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InstallerDialogFragment target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View closeBtnView;

  private View removeFileBtnView;

  private View installFileBtnView;

  public InstallerDialogFragment_ViewBinding(final InstallerDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type,
    // so the layout must contain all of these views.
    target.redCircle = Utils.findRequiredViewAsType(source, R.id.circleLayout, "field 'redCircle'", FrameLayout.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.dialogMessage, "field 'message'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'cancelInstallation'");
    closeBtnView = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a double tap
    // does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelInstallation();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeFileBtn, "method 'removeFile'");
    removeFileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.installFileBtn, "method 'muteAndInstall'");
    installFileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.muteAndInstall();
      }
    });
  }

  @Override
  public void unbind() {
    InstallerDialogFragment target = this.target;
    // The target is cleared first, so a second call fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redCircle = null;
    target.buttonsLayout = null;
    target.message = null;
    target.title = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    removeFileBtnView.setOnClickListener(null);
    removeFileBtnView = null;
    installFileBtnView.setOnClickListener(null);
    installFileBtnView = null;
  }
}
