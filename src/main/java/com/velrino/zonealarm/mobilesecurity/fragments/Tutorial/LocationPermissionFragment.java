/*
 * Shows the tutorial page that asks for location permission, with an allow button, a maybe-later
 * link and, on the last page, a finish view driven by TapToFinishController. setLastFragment
 * stores last_fragment and FROM_SETTINGS. The view-building a method creates navigator only when
 * last_fragment is true, so skipping and restoring the finish view do nothing on other pages.
 * Saved state records whether the finish view should come back: fragment_state is 3 when location
 * permission is granted and navigator exists, and 1 otherwise. k brings the finish view back for
 * state 3. hideContent and isContentHidden are PermissionCallbacks methods that act on the layout
 * and maybeLater views.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Activities.ActivityTutorial;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.callbacks.PermissionCallbacks;
import com.velrino.zonealarm.mobilesecurity.installer.DisplayUtils;
import com.velrino.zonealarm.mobilesecurity.installer.PermissionHelper;
import com.velrino.zonealarm.mobilesecurity.tracking.AnalyticsTracker;

public class LocationPermissionFragment extends Fragment implements PermissionCallbacks {

    private static final String TAG = "LocationPermissionFragment";
    @BindView(R.id.maybeLater)
    TextView maybeLater;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.button)
    Button locationPermissionBtn;
    @BindView(R.id.tapToFinishView)
    LinearLayout tapToFinishView;
    @BindView(R.id.allSetTV)
    TextView allSet;
    @BindView(R.id.tapToFinish)
    Button finish;
    @BindView(R.id.locationPermissionText)
    TextView permissionText;
    /**
     * Set only when last_fragment is true.
     */
    private TapToFinishController navigator;
    private ActivityTutorial tutorialActivity;

    public static LocationPermissionFragment newInstance() {
        return new LocationPermissionFragment();
    }

    /* Marks this fragment as the last tutorial page, so it creates the finish controller when its view is built. */
    @Override
    public void setLastFragment(boolean fromSettings) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("last_fragment", true);
        bundle.putBoolean("FROM_SETTINGS", fromSettings);
        g(bundle);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_location_permission, container, false);
        ButterKnife.bind(this, v);

        adjustTextSize();

        // The image stays hidden unless the tutorialLocationImage boolean resource is true.
        if (l().getBoolean(R.bool.tutorialLocationImage)) {
            v.findViewById(R.id.tutorialLocationImage).setVisibility(View.VISIBLE);
        }
        if (null != i()) {
            boolean fromSettings = i().getBoolean("FROM_SETTINGS", false);
            boolean isLastFragment = i().getBoolean("last_fragment");

            if (isLastFragment) {
                navigator = new TapToFinishController(tapToFinishView, allSet, finish, this, fromSettings);
            }

        }

        return v;
    }

    private void adjustTextSize() {
        // Posted so it runs after layout, when getLineCount reflects the real wrapped text instead
        // of 0.
        permissionText.post(new Runnable() {
            @Override
            public void run() {
                final int MIN_LINES = 4;
                int currentLines = permissionText.getLineCount();

                if (currentLines > MIN_LINES) {
                    // Needs tutorialActivity, so the fragment must still be attached when the
                    // posted block runs.
                    Context context = tutorialActivity.getApplicationContext();

                    float startLineSpacing = DisplayUtils.getDimension(context, R.dimen.tutorial_screen_line_spacing);
                    float startTextSize = DisplayUtils.getDimension(context, R.dimen.tutorial_screen_line_text_size);

                    // Half a unit per line beyond four. For example, 7 lines give (7 - 4) * 0.5 =
                    // 1.5, so a text size of 16 becomes 14.5 dip and the spacing drops by the same
                    // 1.5. The reduction is applied once, with no second measurement.
                    float step = (currentLines - MIN_LINES) * 0.5f;

                    DisplayUtils.setLineSpacing(context, permissionText, startLineSpacing - step);
                    permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, startTextSize - step);
                }
            }
        });
    }

    @Override
    @TargetApi(23)
    public void a(Context context) {
        super.a(context);
        AppLogger.verbose("onAttach - context");
        if (!(context instanceof ActivityTutorial)) {
            throw new RuntimeException(context.toString() + " Must be of ActivityTutorial class");
        }
        tutorialActivity = (ActivityTutorial) context;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        AppLogger.verbose("onAttach - activity");
        if (!(activity instanceof ActivityTutorial)) {
            throw new RuntimeException(activity.toString() + " Must be of ActivityTutorial class");
        }
        tutorialActivity = (ActivityTutorial) activity;
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);

        // Without a host the permission cannot be checked, so state 1 is saved.
        if (null != tutorialActivity) {
            if (PermissionHelper.hasLocationPermission(tutorialActivity) && navigator != null) {
                outState.putInt("fragment_state", 3);
            } else {
                outState.putInt("fragment_state", 1);
            }
        } else {
            AppLogger.error("Tutorial activity is null");
            outState.putInt("fragment_state", 1);
        }
    }

    @Override
    public void k(Bundle savedInstanceState) {
        super.k(savedInstanceState);

        // Relies on navigator having been built again for this page; state 3 is saved only while
        // navigator exists.
        if (null != savedInstanceState && savedInstanceState.getInt("fragment_state") == 3) {
            navigator.showFinishView((Activity) tutorialActivity);
        }
    }

    @Override
    public void v() {
        AppLogger.info(TAG + " - onResume");
        super.v();
        AnalyticsTracker.getInstance().trackScreenView(16);
    }

    @OnClick(R.id.button)
    public void askLocationPermission() {
        AnalyticsTracker.getInstance().trackAllowClick(16);
        // The listener passes k() to DisplayUtils.onPermissionDialogClick, and null is passed as
        // the third argument.
        PermissionHelper.requestLocationPermission(tutorialActivity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DisplayUtils.onPermissionDialogClick(k());
            }
        }, null);
    }

    @OnClick(R.id.maybeLater)
    public void maybeLaterClicked() {
        AnalyticsTracker.getInstance().trackSkipClick(16);
        skipPermission();
    }

    @OnClick(R.id.tapToFinish)
    public void startScan() {
        TapToFinishController.finishTutorial(tutorialActivity);
    }

    @Override
    public void skipPermission() {
        // Only the last page has a controller, so on other pages maybe-later records the skip
        // click but changes nothing.
        if (navigator != null) {
            navigator.skipPermission(tutorialActivity, maybeLater, layout);
        }
    }

    @Override
    public void hideContent() {
        // maybeLater is hidden as well, but isContentHidden checks only layout.
        layout.setVisibility(View.GONE);
        maybeLater.setVisibility(View.GONE);

    }

    @Override
    public boolean isContentHidden() {
        return layout.getVisibility() == View.GONE;
    }
}
