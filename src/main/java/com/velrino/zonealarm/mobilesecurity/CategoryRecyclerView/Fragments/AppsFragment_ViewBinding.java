/*
 * Connects an AppsFragment to its inflated layout through Butter Knife. The base binding
 * constructor runs first and fills the shared list views; this one then fills the two no-threats
 * title fields and sends debounced taps on the close control to closeFragment. unbind undoes this
 * in reverse order: it clears its own fields and listener, then hands off to the base unbind.
 */
package com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class AppsFragment_ViewBinding extends CategoryBaseFragment_ViewBinding {
    private AppsFragment target;
    private View closeButton;

    public AppsFragment_ViewBinding(AppsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.noThreatsFirstTitle = Utils.findRequiredViewAsType(source, R.id.noThreatsFirstTitle, "field 'noThreatsFirstTitle'", TextView.class);
        target.noThreatsSecondTitle = Utils.findRequiredViewAsType(source, R.id.noThreatsSecondTitle, "field 'noThreatsSecondTitle'", TextView.class);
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
        AppsFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding instance can be
        // released only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noThreatsFirstTitle = null;
        target.noThreatsSecondTitle = null;

        this.closeButton.setOnClickListener(null);
        this.closeButton = null;

        super.unbind();
    }
}
