/*
 * Wires the storage-permission tutorial fragment to its inflated layout. The constructor looks up
 * six required views by id, stores them in the fragment's fields, and attaches debounced click
 * listeners that send taps on the permission button, the "maybe later" text and the finish button
 * to the fragment's matching methods. The three clickable views are also kept here so unbind can
 * detach their listeners. unbind clears everything and may run only once.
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

public class StoragePermissionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private StoragePermissionFragment target;

  private View permissionButtonView;

  private View maybeLaterView;

  private View finishView;

  public StoragePermissionFragment_ViewBinding(final StoragePermissionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message built from this description string, if the id is
    // absent from the layout. A layout edit that drops one of these views therefore breaks binding
    // at construction time.
    view = Utils.findRequiredView(source, R.id.readWriteExternalStoragePermissionButton, "field 'readWriteExternalStoragePermissionButton' and method 'askForStoragePermissions'");
    target.readWriteExternalStoragePermissionButton = Utils.castView(view, R.id.readWriteExternalStoragePermissionButton, "field 'readWriteExternalStoragePermissionButton'", Button.class);
    permissionButtonView = view;
    // ButterKnife's debouncing listener suppresses further taps until the current one has been
    // handled, so a quick double tap does not request permissions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.askForStoragePermissions();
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
    // Views with no click handler are found and cast in one call, and nothing extra is kept for
    // them.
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
    StoragePermissionFragment target = this.target;
    // Guards against a double unbind: after the first call target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readWriteExternalStoragePermissionButton = null;
    target.maybeLater = null;
    target.layout = null;
    target.tapToFinishView = null;
    target.allSet = null;
    target.finish = null;

    // Listeners are removed before the references are dropped. Otherwise the views would keep
    // holding the anonymous listeners, and through them the fragment.
    permissionButtonView.setOnClickListener(null);
    permissionButtonView = null;
    maybeLaterView.setOnClickListener(null);
    maybeLaterView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
