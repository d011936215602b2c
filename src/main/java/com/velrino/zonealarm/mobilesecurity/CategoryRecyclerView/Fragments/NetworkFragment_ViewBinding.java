/*
 * Binds a NetworkFragment to its layout through Butter Knife. The base constructor runs first and
 * fills the shared list views. This one then adds the myNetwork text view, the certification text
 * view and the star rating bar, and sends debounced taps on the close control to closeFragment.
 * unbind clears those three fields and the close listener before the base unbind clears the shared
 * ones.
 */
package com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class NetworkFragment_ViewBinding extends CategoryBaseFragment_ViewBinding {
    private NetworkFragment target;
    private View closeButton;

    public NetworkFragment_ViewBinding(NetworkFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The field is named myNetwork but its view id is myNetworkTv, so renaming one means
        // updating this lookup to match.
        target.myNetwork = Utils.findRequiredViewAsType(source, R.id.myNetworkTv, "field 'myNetwork'", TextView.class);
        target.certifiedNetworkTextView = Utils.findRequiredViewAsType(source, R.id.certifiedNetworkTextView, "field 'certifiedNetworkTextView'", TextView.class);
        target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'starRatingBar'", RatingBar.class);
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
        // A repeated unbind finds target already null and throws IllegalStateException before any
        // view is touched.
        NetworkFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myNetwork = null;
        target.certifiedNetworkTextView = null;
        target.starRatingBar = null;

        closeButton.setOnClickListener(null);
        closeButton = null;

        super.unbind();
    }
}
