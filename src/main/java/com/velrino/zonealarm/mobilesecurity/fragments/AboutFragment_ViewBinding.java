package com.velrino.zonealarm.mobilesecurity.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class AboutFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards is how unbind detects a second call and throws.
     */
    private AboutFragment target;
    /**
     * Kept separately because the fragment has no field for this view, and unbind still needs it
     * to remove the click listener.
     */
    private View zoneAlarmImageView;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        target.copyright = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zone_alarm_image, "method 'supportTitleClicked'");
        this.zoneAlarmImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.supportTitleClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.copyright = null;
            this.zoneAlarmImageView.setOnClickListener((View.OnClickListener) null);
            this.zoneAlarmImageView = null;
        }
    }
}
