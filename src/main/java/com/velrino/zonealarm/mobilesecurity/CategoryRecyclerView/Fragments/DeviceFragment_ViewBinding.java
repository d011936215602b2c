/*
 * Binds a DeviceFragment to its layout through Butter Knife. After the base binding fills the
 * shared list views, it looks up the loading text view and sends debounced taps on the close
 * control to closeFragment. unbind clears the text view, removes the close listener and then calls
 * the base unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class DeviceFragment_ViewBinding extends CategoryBaseFragment_ViewBinding {
    private DeviceFragment target;
    private View closeButton;

    public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.loadingTextView = Utils.findRequiredViewAsType(source, R.id.loadingTextView, "field 'loadingTextView'", TextView.class);
        // The lookup description names the method, so if the close control is missing, the error
        // says which handler could not be bound.
        view = Utils.findRequiredView(source, R.id.closeCategoryFragment, "method 'closeFragment'");
        this.closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeFragment();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingTextView = null;

        closeButton.setOnClickListener(null);
        closeButton = null;

        super.unbind();
    }
}
