/*
 * Fills the three list-related fields of a CategoryBaseFragment from its inflated layout through
 * Butter Knife and clears them again on unbind. Every lookup is required, so a layout that lacks
 * any of these ids fails while the binding is being built. The per-fragment bindings extend this
 * class, call its constructor first and call its unbind last.
 */
package com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrino.zonealarm.mobilesecurity.R;

public class CategoryBaseFragment_ViewBinding implements Unbinder {
    private CategoryBaseFragment target;

    public CategoryBaseFragment_ViewBinding(CategoryBaseFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.dragView = Utils.findRequiredView(source, R.id.dragView, "field 'dragView'");
        target.categoryHeaderTextView = Utils.findRequiredViewAsType(source, R.id.categoryHeaderTextView, "field 'categoryHeaderTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryBaseFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.dragView = null;
        target.categoryHeaderTextView = null;
    }
}
