/*
 * Shows the last tutorial page, whose single button ends the tutorial. The FROM_SETTINGS flag is
 * set by newInstance and read back in a(Bundle). It picks the button label and is passed to
 * TapToFinishController, along with the host ActivityTutorial, when the button is tapped. The two
 * a overloads that take a Context or an Activity check the host and store it.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Activities.ActivityTutorial;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.tracking.AnalyticsTracker;

public class FinishTutorialFragment extends Fragment {

    private static final String TAG = "FinishTutorialFragment";
    @BindView(R.id.tapToFinishView)
    LinearLayout tapToFinishView;

    /**
     * Stays false when i() is null or holds no FROM_SETTINGS entry.
     */
    private boolean fromSettings = false;

    private ActivityTutorial tutorialActivity;


    /**
     * Creates a new instance of this fragment with the given FROM_SETTINGS flag.
     *
     * @return A new instance of fragment FinishTutorialFragment.
     */
    public static FinishTutorialFragment newInstance(boolean fromSettings) {
        FinishTutorialFragment fragment = new FinishTutorialFragment();
        Bundle args = new Bundle();
        // Uses the same key that a(Bundle) reads from i().
        args.putBoolean("FROM_SETTINGS", fromSettings);
        fragment.g(args);
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        AppLogger.info("onCreate");

        if (null != i()) {
            fromSettings = i().getBoolean("FROM_SETTINGS", false);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_finish_tutorial, container, false);
        ButterKnife.bind(this, v);

        // Made visible for either label.
        tapToFinishView.setVisibility(View.VISIBLE);
        // True gives the not-registered label, false gives the start-scan label.
        if (fromSettings) {
            final Button finish = (Button) tapToFinishView.findViewById(R.id.tapToFinish);
            finish.setText(a(R.string.finish_tutorial_not_registered));
        } else {
            final Button finish = (Button) tapToFinishView.findViewById(R.id.tapToFinish);
            finish.setText(a(R.string.finish_tutorial_start_scan));
        }
        
        return v;
    }

    @Override
    public void v() {
        super.v();
        AppLogger.info(TAG + " - onResume");
        AnalyticsTracker.getInstance().trackScreenView(17);
    }

    @Override
    @TargetApi(23)
    public void a(Context context) {
        super.a(context);
        AppLogger.verbose("onAttach - context");
        // Any host that is not an ActivityTutorial is rejected, because startScan hands
        // tutorialActivity to TapToFinishController.
        if (!(context instanceof ActivityTutorial)) {
            throw new RuntimeException(context.toString() + " Must be of ActivityTutorial class");
        }
        tutorialActivity = (ActivityTutorial) context;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        AppLogger.verbose("onAttach - activity");
        // Mirrors the Context overload, so the host is checked whichever overload is called.
        if (!(activity instanceof ActivityTutorial)) {
            throw new RuntimeException(activity.toString() + " Must be of ActivityTutorial class");
        }
        tutorialActivity = (ActivityTutorial) activity;
    }

    @OnClick(R.id.tapToFinish)
    public void startScan() {
        // The flag is handed to the controller before finishTutorial is called.
        TapToFinishController.setFromSettings(fromSettings);
        TapToFinishController.finishTutorial(tutorialActivity);
    }
}
