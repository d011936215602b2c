/*
 * Binds ActivityTutorial's pager, header image and skip label from its layout and sends skip
 * clicks to skipTutorial; unbind clears the fields and the click listener again.
 */
package com.velrino.zonealarm.mobilesecurity.Activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class ActivityTutorial_ViewBinding implements Unbinder {
    private ActivityTutorial target;

    private View skipView;

    public ActivityTutorial_ViewBinding(final ActivityTutorial target, View source) {
        this.target = target;

        View view;
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        // The header field is found under R.id.image, not an ID named after the field, so renaming
        // that layout ID breaks this lookup.
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.image, "field 'iv_header'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skipTutorial'");
        target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipTutorial();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityTutorial target = this.target;
        // unbind is one-shot: target is nulled right after this check, so any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.iv_header = null;
        target.skip = null;

        // Detaching the listener also drops the anonymous listener's hold on target.
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
