/*
 * Shows one category of findings as a vertical list of expandable rows and handles expand,
 * collapse, mute and unmute on them. A subclass passes its row items to setRows, which builds a
 * CategoryAdapter wired to expandListener. When another row is expanded, the listener collapses
 * the one that was open before. The index of the open row is kept in expandedPosition, which
 * measureRowHeight, scrollRunnable and both mute listeners also read and write. Row heights are
 * measured from view holders when one is available, and a fixed dimension is used when none is.
 * bindRowActions saves each mute choice to shared preferences, applies the mute settings and
 * updates the matching notifications, so onCreateView must already have run.
 */
package com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity;
import com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.CategoryAdapter;
import com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.items.CategoryRowItem;
import com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.items.RowActions;
import com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.viewholders.CategoryRowViewHolder;
import com.velrino.zonealarm.mobilesecurity.Model.AppStateManager;
import com.velrino.zonealarm.mobilesecurity.Notifications.AlertNotification;
import com.velrino.zonealarm.mobilesecurity.Notifications.DeviceNotification;
import com.velrino.zonealarm.mobilesecurity.Notifications.NetworkNotification;
import com.velrino.zonealarm.mobilesecurity.Notifications.OutdatedClientNotification;
import com.velrino.zonealarm.mobilesecurity.Notifications.ZaNotificationManager;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.utils.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.managers.ActivityComponent;
import com.velrino.zonealarm.mobilesecurity.managers.MuteSettingsManager;
import com.velrino.zonealarm.mobilesecurity.fragments.Abstract.MainActivityFragment;
import com.velrino.zonealarm.mobilesecurity.config.preferences.PreferenceKeys;
import com.velrino.zonealarm.mobilesecurity.analytics.AnalyticsTracker;
import com.velrino.zonealarm.mobilesecurity.lacoon.security.LacoonSecurityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Category fragment class which will be extended in order to display different kinds of data
 */

public abstract class CategoryBaseFragment extends MainActivityFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.dragView)
    public View dragView;
    @BindView(R.id.categoryHeaderTextView)
    TextView categoryHeaderTextView;

    protected List<String> prefKeys = new ArrayList<>();
    protected List<Boolean> flags = new ArrayList<>();
    /**
     * The list last passed to setRows and handed to the adapter. Row indices from expand events
     * are looked up in it. It is null until setRows runs, which scrollRunnable checks for.
     */
    private ArrayList<CategoryRowItem> rowItems;
    protected LinearLayoutManager layoutManager;
    /**
     * Both are rebuilt each time the view is created. The same editor is reused for every mute and
     * unmute write.
     */
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor preferencesEditor;
    /**
     * Passed as the first argument of every analytics call made here.
     */
    protected int categoryType;
    /**
     * Handed unchanged to each CategoryAdapter that setRows builds.
     */
    protected int rowLayout;
    protected CategoryAdapter adapter;
    protected AppStateManager dataManager;
    protected MuteSettingsManager muteSettings = null;
    protected ActivityComponent activityComponent = null;
    /**
     * Adapter index of the open row, or -1 when none is tracked. Example: after row 4 expands it
     * holds 4 until row 4 collapses, another row expands, or a mute resets it.
     */
    protected int expandedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mute listeners write through the editor created here, so they can't be used before
        // the view has been created.
        preferences = mainActivity.getSharedPreferences(PreferenceKeys.PREFS_NAME, Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        dataManager = AppStateManager.getInstance();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        // Any host other than MainActivity fails fast with a RuntimeException. The same component
        // object is stored in both activityComponent and muteSettings, so muteSettings.apply() in
        // the mute listeners acts on the activity's component.
        super.onAttach(context);
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            activityComponent = activity.getActivityComponent();
            muteSettings = activity.getActivityComponent();
        } else {
            throw new RuntimeException(context.toString() + " Must be of MainActivity class");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Older overload that takes an Activity. It does the same MainActivity check and the same
        // assignments, so either attach path leaves the fragment in the same state.
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            activityComponent = mainActivity.getActivityComponent();
            muteSettings = mainActivity.getActivityComponent();
        } else {
            throw new RuntimeException(activity.toString() + " Must be of MainActivity class");
        }
    }

    /**
     * Invoked when fragment is shown / hidden, overridden by actual fragment.
     *
     * @param isShown true if fragment is shown, otherwise false
     */
    protected abstract void onVisibilityChanged(boolean isShown);

    /**
     * Row expand listener: collapses the previously expanded row and expands the toggled one.
     */
    private CategoryAdapter.RowExpandListener expandListener = new CategoryAdapter.RowExpandListener() {
        @Override
        public void onRowToggle(final int rowIndex, final CategoryRowViewHolder holder, final boolean doesRowCollapse) {
            // doesRowCollapse is true when the tapped row is closing. Closing clears
            // expandedPosition only if this row is the tracked one, so collapsing some other row
            // keeps the open row's index.
            AppLogger.info("Position: " + rowIndex + ", does row expand: " + !doesRowCollapse);

            final CategoryRowItem item = rowItems.get(rowIndex);

            if(doesRowCollapse) {
                if (rowIndex == expandedPosition)
                    expandedPosition = -1;
                // The collapsing row gets the highlighted background, the same state the
                // previously open row gets in the expand branch below.
                holder.setHighlighted(true);
                adapter.updateRow(rowIndex, false, false);
                AnalyticsTracker.getInstance().trackRowToggle(categoryType, item.getId(), false, item.getHeight());
            } else {
                // Loads this item's apps into the holder before the height is measured, on both
                // the delayed path and the immediate path.
                populateRowApps(holder, item);

                boolean rowCollapsed = false;

                // Only collapse row if other row was opened before it
                CategoryRowViewHolder vh;
                // Example: row 2 is open and row 5 is tapped. If recyclerView.d gives a holder for
                // row 2, that holder is highlighted and rowCollapsed becomes true, so row 5 is
                // measured after 300 ms. If it gives null, row 5 is measured at once. In both
                // cases row 2 is collapsed in the adapter.
                if (expandedPosition != -1) {
                    vh = (CategoryRowViewHolder)recyclerView.d(expandedPosition);
                    if (vh != null) {
                        vh.setHighlighted(true);
                        rowCollapsed = true;
                    }
                    // Runs even when the holder lookup returned null, so the old row collapses in
                    // the adapter whether or not a holder was found.
                    adapter.updateRow(expandedPosition, false, false);
                }
                // Store expanded row position
                expandedPosition = rowIndex;
                // The measurement waits 300 ms only when a visible row was just collapsed. In that
                // case updateRow and the analytics call run after the delayed measurement.
                if (rowCollapsed) {
                    // The no-argument Handler posts to the current thread's Looper. The inner
                    // runOnUiThread makes the measurement and the adapter update run on the UI
                    // thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // scrollRunnable reads expandedPosition only when it runs, and
                                    // by then that value is already rowIndex.
                                    final int height = holder.calculateRowHeight(true, scrollRunnable, item);
                                    item.setHeight(height);
                                    adapter.updateRow(rowIndex, true, false);
                                    AnalyticsTracker.getInstance().trackRowToggle(categoryType, item.getId(), true, item.getHeight());
                                }
                            });
                        }
                    }, 300L);
                } else {
                    final int height = holder.calculateRowHeight(true, scrollRunnable, item);
                    item.setHeight(height);
                    adapter.updateRow(rowIndex, true, false);
                    AnalyticsTracker.getInstance().trackRowToggle(categoryType, item.getId(), true, item.getHeight());
                }
            }
        }
    };

    /**
     * Helper runnable to scroll to active row
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The guards run in order: first no rows, then an index at or past the end, then -1.
            // Example: with 3 rows and expandedPosition 3 it returns silently. With rows present
            // and expandedPosition -1 it logs the message to both loggers instead of calling
            // recyclerView.c.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rowItems == null || rowItems.size() <= 0)
                        return;
                    if(rowItems.size() <= expandedPosition)
                        return;
                    if (expandedPosition != -1) {
                        recyclerView.c(expandedPosition);
                    } else {
                        String msg = "Failed to smoothScrollToPosition - position = -1";
                        AppLogger.debug(msg);
                        ApkInstaller.logMessage(msg);
                    }
                }
            });
        }
    };

    /**
     * Helper function for status check
     */
   protected boolean isCollapsibleState(int state) {
        // Returns false only for states 1 and 2. Every other value, including 3 and 4 as set by
        // the mute listeners, returns true.
        if (state == 2 || state == 1)
            return false;
        return true;
    }

    /**
     * Helper function to bind given list of items to row items and set listener
     *
     * @param items List of row items to display
     */
    protected void setRows(ArrayList<CategoryRowItem> items, boolean expand) {
        // Each call replaces rowItems and builds a new adapter and a new LinearLayoutManager,
        // dropping the previous ones. expand set to true opens the first eligible row after a
        // delay.
        rowItems = items;
        adapter = new CategoryAdapter(rowItems, expandListener, rowLayout, mainActivity.getApplicationContext());
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(mainActivity);
        recyclerView.setLayoutManager(layoutManager);

        if(expand) {
            expandFirstRow();
        }
    }

    /**
     * Changes background of the row with given index.
     *
     * @param index      Index for row to set highlight / default
     * @param highlight  True sets highlight background, otherwise sets default background
     */
    protected void setRowHighlighted(int index, boolean highlight) {
        CategoryRowViewHolder vh = (CategoryRowViewHolder)recyclerView.d(index);
        // When recyclerView.d yields no holder for index, nothing changes and no error is raised.
        if (vh != null) {
           vh.setHighlighted(highlight);
        }
    }

    /**
     * Expands, after a 600 ms delay, the first row whose status isn't 3 and whose height isn't 0.
     */
    private void expandFirstRow() {
        // Rows with status 3, which the mute listener assigns, or with height 0 are skipped.
        // Example: statuses [3, 1, 1] with non-zero heights expand index 1. If no row qualifies,
        // nothing expands and expandedPosition keeps its value. A row that is already open is not
        // collapsed first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                int index = 0;
                // rowItems is read when the delayed runnable runs, so a setRows call made during
                // the 600 ms is the one that gets scanned.
                for (final CategoryRowItem row : rowItems) {
                    if (row.getStatus() != 3 &&
                            row.getHeight() != 0) {
                        final int position = index;
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final int h = measureRowHeight(row, position, true);
                                row.setHeight(h);
                                adapter.updateRow(position, true, false);
                                expandedPosition = position;
                            }
                        });
                        // Stops after the first match, so at most one row is posted for expansion.
                        // The measurement and the expandedPosition update happen later on the UI
                        // thread, after this loop has ended.
                        break;
                    }
                    index++;
                }
            }
        }, 600);
    }

    /**
     * Load apps to row and mend app adapter of given expandable row, and expand / collapse row
     * with given index.
     *
     * @param item      The expandable row which apps will be displayed
     * @param index     Index of expandable row
     * @param isExpand  If true, expands row according to apps to display, otherwise collapses row
     *
     * @return Actual height of row after expand / collapse
     */
    protected int measureRowHeight(CategoryRowItem item, int index, boolean isExpand) {
        // When a holder exists, the apps of item are loaded and the height call receives the list
        // element at index. When there is no holder, the row_height dimension is returned, and the
        // int cast truncates it, e.g. 56.7 px becomes 56.
        CategoryRowViewHolder vh = (CategoryRowViewHolder)recyclerView.d(index);
        if (vh != null) {
            populateRowApps(vh, item);
            return vh.calculateRowHeight(isExpand, scrollRunnable, rowItems.get(index));
        }
        return (int)mainActivity.getResources().getDimension(R.dimen.row_height);
    }

    /**
     * Load apps to row and mend app adapter of given expandable row that we request to expand
     *
     * @param holder    View holder of expandable row
     * @param item      The expandable row data which apps will be displayed
     */
    private void populateRowApps(CategoryRowViewHolder holder, CategoryRowItem item) {
        List appList = item.getItemData().getAppList();
        // The raw app list is passed to the holder's apps adapter together with the application
        // context, not the activity.
        holder.getAppsAdapter().setApps(mainActivity.getApplicationContext(), appList);
    }

    /**
     * Bind click listeners to mute actions of given row,
     * handle muting and unmuting logic and update notifications
     *
     * @param actions   Expandable row actions with assigned mute and unmute
     */
    protected void bindRowActions(final RowActions actions, final AppStateManager.CategoryItemData data) {

        final String prefKey = data.getPrefKey();
        // Without a preference key, the row gets neither a mute listener nor an unmute listener.
        if (prefKey == null)
            return;

        actions.setMuteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                AnalyticsTracker.getInstance().trackEvent(categoryType,actions.getRowItem().getId(), "mute");
                // The index is saved before expandedPosition is reset to -1 below, so the status
                // update at the end still reaches the row that was open.
                final int rowToUpdate = expandedPosition;
                if (expandedPosition != -1)
                {
                    adapter.updateRow(expandedPosition, false, false);
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRowHighlighted(expandedPosition, true);
                        }
                        });

                    expandedPosition = -1;
                }
                AppLogger.info(prefKey + " muted");
                // commit writes synchronously, so muteSettings.apply() runs only after the new
                // value is stored.
                preferencesEditor.putBoolean(prefKey, true).commit();
                muteSettings.apply();
                if (prefKey.equals(PreferenceKeys.LACOON_KEY))
                    LacoonSecurityManager.getInstance().refresh();
                // The key checks are separate ifs rather than else-if, so a key that matches
                // several prefixes triggers every matching notification action.
                if(prefKey.startsWith(PreferenceKeys.DEVICE_KEY_PREFIX)) {
                    ZaNotificationManager.getInstance().handleAction(new DeviceNotification(2));
                }
                if(prefKey.startsWith(PreferenceKeys.OUTDATED_CLIENT_KEY_PREFIX) ||
                        prefKey.equals(PreferenceKeys.OUTDATED_CLIENT_KEY)) {
                    ZaNotificationManager.getInstance().handleAction(new OutdatedClientNotification());
                }
                if(prefKey.startsWith(PreferenceKeys.ALERT_KEY_PREFIX)) {
                    ZaNotificationManager.getInstance().handleAction(new AlertNotification());
                }
                if(prefKey.startsWith(PreferenceKeys.NETWORK_KEY_PREFIX)) {
                    // Muting a network key cancels notification 11 directly, while unmuting below
                    // posts a NetworkNotification instead.
                    ZaNotificationManager.getInstance().cancelNotification(11);
                }
                if (rowToUpdate != -1) {
                    // Status 3 is the value that expandFirstRow skips. The holder is rebound only
                    // if recyclerView.d still returns one for the saved index.
                    final CategoryRowItem rowUnmuted = adapter.getItems().get(rowToUpdate);
                    rowUnmuted.setStatus(3);
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CategoryRowViewHolder vh = (CategoryRowViewHolder)recyclerView.d(rowToUpdate);
                            if (vh != null)
                                vh.bindRow(rowUnmuted);
                        }
                    });
                }
            }
        });

        // Works like the mute path but leaves the open row open. The same key is set to false, and
        // the open row, if there is one, gets status 4 and is refreshed rather than rebound.
        actions.setUnmuteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                AppLogger.info(prefKey + " unmute");
                AnalyticsTracker.getInstance().trackEvent(categoryType,actions.getRowItem().getId(), "unmute");
                preferencesEditor.putBoolean(prefKey, false).commit();
                muteSettings.apply();
                if (prefKey.equals(PreferenceKeys.LACOON_KEY))
                    LacoonSecurityManager.getInstance().refresh();
                if(prefKey.startsWith(PreferenceKeys.DEVICE_KEY_PREFIX)) {
                    ZaNotificationManager.getInstance().handleAction(new DeviceNotification(2));
                }
                if(prefKey.startsWith(PreferenceKeys.OUTDATED_CLIENT_KEY_PREFIX) ||
                        prefKey.equals(PreferenceKeys.OUTDATED_CLIENT_KEY)) {
                    ZaNotificationManager.getInstance().handleAction(new OutdatedClientNotification());
                }
                if(prefKey.startsWith(PreferenceKeys.ALERT_KEY_PREFIX)) {
                    ZaNotificationManager.getInstance().handleAction(new AlertNotification());
                }
                if(prefKey.startsWith(PreferenceKeys.NETWORK_KEY_PREFIX)) {
                    ZaNotificationManager.getInstance().handleAction(new NetworkNotification(mainActivity));
                }

                if (expandedPosition != -1) {
                    final CategoryRowItem rowUnmuted = adapter.getItems().get(expandedPosition);
                    rowUnmuted.setStatus(4);
                    // The holder is looked up right away, but refreshRow runs later through
                    // runOnUiThread.
                    final CategoryRowViewHolder vh = (CategoryRowViewHolder)recyclerView.d(expandedPosition);
                    if (vh != null) {
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                vh.refreshRow(rowUnmuted);
                            }
                        });
                    }
                }
            }
        });
    }
}
