/*
 * Shows the recent security events list with four animated counters above it. The events from the
 * scan progress tracker are counted by type first, which starts one count-up animation per
 * counter, then sorted with EventComparator and handed to the adapter. Counters and list are built
 * once per view creation, and onResume only logs and records the screen.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.scanning.ScanProgressTracker;
import com.velrino.zonealarm.mobilesecurity.adapters.EventAdapter;
import com.velrino.zonealarm.mobilesecurity.Events.EventComparator;
import com.velrino.zonealarm.mobilesecurity.Events.SecurityEvent;
import com.velrino.zonealarm.mobilesecurity.fragments.Abstract.MainActivityFragment;
import com.velrino.zonealarm.mobilesecurity.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;

public class RecentEventsFragment extends MainActivityFragment {

    public static String LOG_TAG = RecentEventsFragment.class.getSimpleName();

    private TextView networkScansTextView;
    private TextView updateOrNewAppsTextView;
    private TextView appsThreatsTextView;
    private TextView networkThreatsTextView;

    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLogger.info("onCreateView");
        View v = inflater.inflate(R.layout.recent_events, container, false);
        ButterKnife.bind(this, v);

        networkScansTextView = (TextView) v.findViewById(R.id.networkScansTextViewTL);
        networkThreatsTextView = (TextView) v.findViewById(R.id.networkThreatsTextViewBL);

        updateOrNewAppsTextView = (TextView) v.findViewById(R.id.updateOrNewAppsTextViewTR);
        appsThreatsTextView = (TextView) v.findViewById(R.id.appsThreatsTextViewBR);

        // Tells the RecyclerView that its own size does not change with the adapter's contents.
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mainActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        ArrayList<SecurityEvent> events = ScanProgressTracker.getInstance().getEvents();
        // Counting runs before the sort; the totals do not depend on order.
        countEvents(events);

        Collections.sort(events, new EventComparator());
        adapter = new EventAdapter(events, mainActivity);
        mRecyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(5);
        AppLogger.info(LOG_TAG + " - onResume");
    }

    /**
     * Types 0 and 1 count as new or changed apps, 2 as app threats, 4 and 13 as network scans and
     * 5 as network threats; any other type is skipped. Each total then animates up from zero in
     * its own view.
     */
    private void countEvents(ArrayList<SecurityEvent> events) {
        int newAndChangedApps = 0;
        int apkThreats = 0;
        int networkScans = 0;
        int networkThreats = 0;

        for (SecurityEvent event : events) {
            int type = event.getType();
            switch (type) {
                case 0:
                case 1:
                    newAndChangedApps++;
                    break;
                case 2:
                    apkThreats++;
                    break;
                case 4:
                case 13:
                    networkScans++;
                    break;
                case 5:
                    networkThreats++;
                    break;
                default:
                    break;
            }
        }

        animateCount(0, newAndChangedApps, updateOrNewAppsTextView);
        animateCount(0, apkThreats, appsThreatsTextView);
        animateCount(0, networkScans, networkScansTextView);
        animateCount(0, networkThreats, networkThreatsTextView);
    }

    /**
     * The duration starts at 600 ms and, while the value stays above ten, gains half the previous
     * step for each division by ten. Example: 150 gives 600 + 300 (temp 15) + 150 (temp 1) = 1050
     * ms, while 10 or less stays at 600 ms. Each frame shows the current value, padded to two
     * digits below ten, so 7 shows as 07.
     */
    public void animateCount(int startValue, int endValue, final TextView textView) {
        ValueAnimator valueAnimator;
        valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        int animationDuration = 1200 / 2;
        int baseDuration = 1200 / 2;

        int temp = endValue;
        while (temp > 10) {
            baseDuration /= 2;
            animationDuration += baseDuration;
            temp = temp / 10;
        }

        valueAnimator.setDuration(animationDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String tmp = animation.getAnimatedValue().toString();

                if (Integer.valueOf(tmp) < 10) {
                    tmp = "0" + tmp;
                }
                textView.setText(tmp);
            }
        });

        valueAnimator.start();
    }

    @Override
    protected String getScreenName() {
        return "Recent Events";
    }
}
