/*
 * Runs the tutorial page that asks for storage access and, when it is the final page, also offers
 * a tap-to-finish step. showLastFragment stores flags in the arguments, and onCreateView reads
 * them to build a TapToFinishController. Whether that controller exists decides what "maybe later"
 * does and which state onSaveInstanceState records. A grant arrives through onPermissionGranted,
 * which rechecks the permission before relabelling the button. The host must be an
 * ActivityTutorial, which is checked on attach and then used for permission requests, navigation
 * and UI-thread posts.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrino.zonealarm.mobilesecurity.Activities.ActivityTutorial;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.analytics.AnalyticsTracker;
import com.velrino.zonealarm.mobilesecurity.listeners.PermissionCallbacks;
import com.velrino.zonealarm.mobilesecurity.utils.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.utils.DisplayUtils;
import com.velrino.zonealarm.mobilesecurity.utils.PermissionHelper;

public class StoragePermissionFragment extends Fragment implements PermissionCallbacks, TutorialPageView {
    /**
     * Prefix for the onResume log line.
     */
    private static final String TAG = StoragePermissionFragment.class.getSimpleName();

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.readWriteExternalStoragePermissionButton)
    Button readWriteExternalStoragePermissionButton;

    @BindView(R.id.maybeLater)
    TextView maybeLater;

    @BindView(R.id.tapToFinishView)
    LinearLayout tapToFinishView;

    @BindView(R.id.tapToFinish)
    Button finish;

    @BindView(R.id.allSetTV)
    TextView allSet;

    private ActivityTutorial activity;

    /**
     * Non-null only when the arguments mark this page as the last one. Methods that use it without
     * a null check rely on that.
     */
    private TapToFinishController tapToFinishController;

    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    public static StoragePermissionFragment newInstance() {
        return new StoragePermissionFragment();
    }

    @Override
    public void showLastFragment(boolean fromSettings) {
        // A new Bundle replaces any earlier arguments, so both flags are set together.
        // onCreateView reads them, so this has to run before the view is created.
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putBoolean("last_fragment", true);
        fragmentBundle.putBoolean("FROM_SETTINGS", fromSettings);
        setArguments(fragmentBundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragments_storage_permission, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // With no arguments, or with last_fragment false, the controller stays null and the page
        // acts as an ordinary step.
        if (getArguments() != null && getArguments().getBoolean("last_fragment")) {

            // Defaults to false if the key is absent.
            boolean fromSettings = getArguments().getBoolean("FROM_SETTINGS", false);
            tapToFinishController = new TapToFinishController(tapToFinishView, allSet, finish, this, fromSettings);
        }

        // A resource flag, which can differ between configurations, turns on the image and the
        // button-fitting logic below.
        if (getResources().getBoolean(R.bool.tutorialStorageImage)) {
            rootView.findViewById(R.id.tutorialStorageImage).setVisibility(View.VISIBLE);
            setupButtonPadding(rootView);
        }

        return rootView;
    }

    private void setupButtonPadding(View rootView) {

        final View subtitle = rootView.findViewById(R.id.storagePermissionSubtitle);
        readWriteExternalStoragePermissionButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Shrinks the subtitle padding, button text and button padding when the button does not fit
                if (DisplayUtils.isTextTruncated(readWriteExternalStoragePermissionButton, activity, R.dimen.tutorial_storage_allow_button_vertical_padding, R.dimen.tutorial_storage_allow_button_vertical_padding)) {

                    int podSubtitlePaddingTop = ApkInstaller.getInstance().dpToPx(10);
                    int podSubtitlePaddingBottom = ApkInstaller.getInstance().dpToPx(5);
                    subtitle.setPaddingRelative(subtitle.getPaddingStart(), podSubtitlePaddingTop, subtitle.getPaddingEnd(), podSubtitlePaddingBottom);


                    float buttonTextSize = DisplayUtils.pxToSp(activity, readWriteExternalStoragePermissionButton.getTextSize());
                    // The text size is converted to sp before subtracting because the one-argument
                    // setTextSize takes sp. For example, 16sp becomes 14.25sp.
                    readWriteExternalStoragePermissionButton.setTextSize(buttonTextSize - 1.75f);

                    int startEndPadding = ApkInstaller.getInstance().dpToPx(25);
                    int topBottomPading = ApkInstaller.getInstance().dpToPx(3);

                    // Shrinks the current padding by 25dp on each side and by 3dp at the top and
                    // bottom.
                    readWriteExternalStoragePermissionButton.setPaddingRelative(
                            readWriteExternalStoragePermissionButton.getPaddingStart() - startEndPadding,
                            readWriteExternalStoragePermissionButton.getPaddingTop() - topBottomPading,
                            readWriteExternalStoragePermissionButton.getPaddingEnd() - startEndPadding,
                            readWriteExternalStoragePermissionButton.getPaddingBottom() - topBottomPading
                    );


                    // The listener is removed only inside this branch, so the shrink happens once.
                    // While the text fits, the listener stays and checks again on later layout
                    // passes.
                    readWriteExternalStoragePermissionButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AppLogger.debug("onAttach - context");


        // A host that is not an ActivityTutorial fails here, before any page logic uses activity.
        // Both overloads keep this check.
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

    // fragment_state: 1 = permission denied, 2 = permission granted, 3 = permission granted on the last page
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Without an activity the permission cannot be checked, so the saved state falls back to
        // 1.
        if (activity != null) {
            if (PermissionHelper.hasStoragePermission(activity)) {
                if (tapToFinishController != null)
                    outState.putInt("fragment_state", 3);
                else
                    outState.putInt("fragment_state", 2);
            } else {
                outState.putInt("fragment_state", 1);
            }
        } else {
            AppLogger.error("Tutorial activity is null");
            outState.putInt("fragment_state", 1);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void k(Bundle savedState) {
        super.k(savedState);
        if (savedState != null) {
            // getInt returns 0 when the key is missing. Like state 1, that changes nothing; state
            // 2 relabels the button and state 3 shows the finish view.
            int fragmentState = savedState.getInt("fragment_state");
            switch (fragmentState) {
                case 2:
                    markPermissionGranted();
                    break;
                case 3:
                    // This dereferences tapToFinishController, so state 3 needs onCreateView to
                    // have rebuilt it from the last_fragment argument first. State 3 is saved only
                    // when the controller existed.
                    this.tapToFinishController.showTapToFinish((Activity) activity);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding so a later call does not unbind twice, which a ButterKnife
        // binding rejects.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        AppLogger.info(TAG + " - onResume");
        super.onResume();

        AnalyticsTracker.getInstance().trackScreen(13);
    }

    @OnClick(R.id.readWriteExternalStoragePermissionButton)
    public void askForStoragePermissions() {

        // The click is tracked before the request. The listener passed in opens the app settings
        // screen when its dialog button is clicked.
        AnalyticsTracker.getInstance().trackAllowClicked(13);
        PermissionHelper.requestStoragePermission(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DisplayUtils.openAppSettings(k());
            }
        }, null);
    }

    @Override
    public void onPermissionGranted() {

        // Rechecks the actual permission, so a callback without a grant leaves the page unchanged.
        // It also does nothing while detached.
        if (activity != null && PermissionHelper.hasStoragePermission(activity)) {

            markPermissionGranted();
        }
    }

    private void markPermissionGranted() {
        if (activity != null) {
            // Going through runOnUiThread lets this run from the permission callback or from state
            // restore. Only the button label changes, and its click binding stays in place.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    readWriteExternalStoragePermissionButton.setText(R.string.granted);
                    maybeLater.setVisibility(View.GONE);
                }
            });
        }
    }

    @OnClick(R.id.maybeLater)
    public void maybeLaterClicked() {

        // A click while detached does nothing, not even the skip tracking.
        if (activity != null) {
            AnalyticsTracker.getInstance().trackSkipClicked(13);
            // On the last page the finish view is animated. Otherwise the activity shows the
            // fragment that TutorialNavigator returns for 1.
            if (tapToFinishController != null)
                animateTapToFinish();
            else {
                activity.showFragment(TutorialNavigator.getInstance().getFragment(1));
            }
        }
    }

    @OnClick(R.id.tapToFinish)
    public void startScan() {
        TapToFinishController.finishTutorial(activity);
    }

    @Override
    public void animateTapToFinish() {

        // Needs tapToFinishController. maybeLaterClicked checks it for null before calling, and
        // other callers must do the same.
        this.tapToFinishController.animateTapToFinish(activity, maybeLater, layout);
    }

    @Override
    public void hideTapToFinish() {

        // isTapToFinishHidden reads only the visibility of layout, so hiding layout here is what
        // makes it return true.
        layout.setVisibility(View.GONE);
        maybeLater.setVisibility(View.GONE);
    }

    @Override
    public boolean isTapToFinishHidden() {
        return (layout.getVisibility() == View.GONE);
    }
}
