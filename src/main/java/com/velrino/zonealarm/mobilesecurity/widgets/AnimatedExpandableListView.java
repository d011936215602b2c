package com.velrino.zonealarm.mobilesecurity.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/***
 * ExpandableListView class that enables animations upon group expansion/collapse.
 *
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private final static String logTag = AnimatedExpandableListView.AnimatedExpandableListAdapter.class.getSimpleName();

    /***
     * The adapter set on this list view.
     */
    private AnimatedExpandableListAdapter animatedAdapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /***
     * Overridden in order to restrict custom adapter inheritance.
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {

        // The adapter is handed to the base view before the type check, so the ClassCastException
        // below is thrown after the view already holds the adapter.
        super.setAdapter(adapter);

        // if we have a custom adapter - set the list view
        if (adapter instanceof AnimatedExpandableListAdapter) {
            animatedAdapter = (AnimatedExpandableListAdapter) adapter;
            animatedAdapter.setListView(this);
        }

        // else throw error
        else {
            // A null adapter fails the instanceof test and then throws NullPointerException here,
            // not ClassCastException.
            String msg = adapter.toString() + " must implement AnimatedExpandableListAdapter";
            throw new ClassCastException(msg);
        }

    }

    /***
     * Returns list view animation duration.
     * @return Animation duration (same for enter/exit)
     */
    private int getAnimationDuration() {
        return 300;
    }

    /***
     * Extendable ExpandableListAdapter that enables animations upon group expansion/collapse.
     */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        private AnimatedExpandableListView listView;

        private SparseArray<Object> expandedStateCache;

        public AnimatedExpandableListAdapter() {

            expandedStateCache = new SparseArray<>();
        }

        /**
         * Private, so within the code shown only setAdapter links an adapter to its list view.
         */
        private void setListView(AnimatedExpandableListView listView) {
            this.listView = listView;
        }

    }

}
