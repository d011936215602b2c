/*
 * Plays a looping mock scan on a tutorial page. startAnimation hides the scan ripple and posts a
 * Runnable every 2 seconds that calls onScanFinished on the UI thread. onScanFinished sets
 * scanFinished, switches to the scanning look and fills the circular progress from 0 to 100 over
 * 1000 ms. When the progress view reports a state other than ANIMATING, the listener calls
 * completeScan, which shows the secured look and clears the flag. With these timings each 2-second
 * cycle shows about 1 second of scanning and then about 1 second of the secured state.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.c_2;
import at.grabner.circleprogress.d_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrino.zonealarm.mobilesecurity.Activities.ActivityTutorial;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.analytics.AnalyticsTracker;
import com.skyfishjy.library.RippleBackground;

public class ScanTutorial extends Fragment {

    private Handler handler = new Handler();

    @BindView(R.id.statusCircle)
    ImageView statusCircle;

    @BindView(R.id.statusIcon)
    ImageView statusIcon;

    @BindView(R.id.scan_content)
    RippleBackground rippleBackground_scan;

    @BindView(R.id.progressbar)
    CircleProgressView progressBar;

    @BindView(R.id.progressbarView)
    FrameLayout progressbarView;


    @BindView(R.id.secured)
    RippleBackground rippleBackground_Secured;

    @BindView(R.id.tutorialScanLiner)
    View titleLiner;
    @BindView(R.id.titleTextView)
    TextView titleText;
    @BindView(R.id.subtitleTextView)
    TextView subtitleText;

    /**
     * Set by either onAttach overload. The Runnable skips the UI update while this is null.
     */
    private ActivityTutorial activity;

    private Runnable progressRunnable = null;

    // Shows the secured state once the progress animation has stopped
    private d_2 progressListener = new d_2() {
        @Override
        public void a(c_2 newState) {
            if (!newState.equals(c_2.ANIMATING)) {
                completeScan();
            }
        }
    };

    /**
     * Set by onScanFinished and cleared by completeScan, so completeScan acts only after a fill
     * has been started.
     */
    boolean scanFinished = false;

    public static ScanTutorial newInstance() {
        return new ScanTutorial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.scan_tutorial, container, false);
        ButterKnife.bind(this, rootView);

        // Wired once per created view, so the end of a scan is detected from the progress view's
        // own state changes.
        progressBar.setOnAnimationStateChangedListener(progressListener);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(11);
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AppLogger.debug("onAttach - context");


        // A host that is not an ActivityTutorial fails at attach time. Both overloads keep the
        // same check, so whichever one the framework calls stores the activity.
        if (!(context instanceof ActivityTutorial)) {
            throw new RuntimeException(context.toString()
                    + " Must be of ActivityTutorial class");
        }
        activity = (ActivityTutorial) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppLogger.debug("onAttach - activity");


        if (!(activity instanceof ActivityTutorial)) {
            throw new RuntimeException(activity.toString()
                    + " Must be of ActivityTutorial class");
        }
        this.activity = (ActivityTutorial) activity;
    }

    public void startAnimation() {
        rippleBackground_Secured.a();
        rippleBackground_scan.a();


        // Starts hidden; showScanningState makes it visible on the first tick.
        rippleBackground_scan.setVisibility(View.INVISIBLE);

        progressRunnable = new Runnable() {
            @Override
            public void run() {

                // When the fragment is not attached, the tick does no UI work but still
                // reschedules below.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onScanFinished();
                        }
                    });
                }

                // The period is fixed at 2 seconds whether or not the previous fill has ended; the
                // 1000 ms fill fits inside it.
                handler.postDelayed(this, 2000);
            }
        };

        // The first tick comes after 2 seconds, not immediately.
        handler.postDelayed(progressRunnable, 2000);
    }

    public void onScanFinished() {
        scanFinished = true;
        showScanningState();
        // Fills from 0 to 100 over 1000 ms. The listener above handles the state change that
        // follows.
        progressBar.setValueAnimated(0, 100, 1000);
    }

    private void showScanningState() {
        statusIcon.setVisibility(View.INVISIBLE);
        statusCircle.setImageResource(R.drawable.circle_background_with_pink_edge_and_black_background_tutorial_version);
        statusIcon.setVisibility(View.INVISIBLE);

        showRipple(rippleBackground_scan);

        statusCircle.setImageResource(R.drawable.circle_background_with_pink_edge_and_black_background_tutorial_version);
        progressbarView.setVisibility(View.VISIBLE);
    }

    private void showSecuredState() {

        showRipple(rippleBackground_Secured);


        statusCircle.setImageResource(R.drawable.tutorial_scan_page_safe_circle);
        statusIcon.setImageResource(R.drawable.v);
    }

    private void showRipple(RippleBackground rippleBackground) {
        // Hiding both before showing one leaves only the passed ripple visible.
        rippleBackground_Secured.setVisibility(View.GONE);
        rippleBackground_scan.setVisibility(View.GONE);

        rippleBackground.setVisibility(View.VISIBLE);
    }

    private void completeScan() {

        // State changes are ignored while no scan is pending.
        if (scanFinished) {
            progressbarView.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusCircle.setVisibility(View.VISIBLE);

            rippleBackground_scan.setVisibility(View.GONE);
            // Leaves the bar empty for the next animated fill.
            progressBar.setValue(0);

            showSecuredState();

            // Cleared last, so later non-animating states do nothing until the next
            // onScanFinished.
            scanFinished = false;
        }
    }

    public void stopAnimation() {
        // Cancels the pending tick. A fill that is already running is not touched here.
        handler.removeCallbacks(progressRunnable);
        progressRunnable = null;
    }
}
