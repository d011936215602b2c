/*
 * Tutorial page that asks the user to grant VPN permission and, when it is the last page, ends on
 * a "tap to finish" panel. Arguments set by openLastFragment decide in onCreateView whether a
 * TapToFinishController is built. Whether it exists then drives maybeLaterClicked, animateOut and
 * the saved page state. Tapping the permission button registers a started-listener with the
 * UrlFilteringManager singleton and starts the permission flow, whose callbacks move the host
 * ActivityTutorial to tutorial page 2. onSaveInstanceState records a state code that
 * onActivityCreated reads back to restore the finish panel or the granted look.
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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Activities.ActivityTutorial;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.Model.AppStateManager;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.installer.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.installer.DisplayUtils;
import com.velrino.zonealarm.mobilesecurity.listeners.PermissionCallbacks;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

public class VpnPermissionFragment extends Fragment implements PermissionCallbacks, TutorialPageView {

    private final static String TAG = "VpnPermissionFragment";

    @BindView(R.id.vpnPermissionButton)
    Button vpnPermissionButton;

    @BindView(R.id.maybeLater)
    TextView maybeLater;
    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.tapToFinishView)
    LinearLayout tapToFinishView;

    @BindView(R.id.allSetTV)
    TextView allSet;

    @BindView(R.id.tapToFinish)
    Button finish;


    /**
     * Non-null only when this fragment was opened as the last page; several methods branch on
     * that.
     */
    private TapToFinishController tutorialHelper;

    /**
     * Set in onAttach. The host must be an ActivityTutorial, or attaching throws.
     */
    private ActivityTutorial tutorialActivity;

    public static VpnPermissionFragment newInstance() {
        return new VpnPermissionFragment();
    }

    /**
     * Replaces any earlier arguments. The flags are read in onCreateView, so this must be called
     * before the view is created to take effect.
     */
    @Override
    public void openLastFragment(boolean fromSettings) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("last_fragment", true);
        bundle.putBoolean("FROM_SETTINGS", fromSettings);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vpn_permission, container, false);
        ButterKnife.bind(this, view);
        // getArguments is null for a fragment built only through newInstance, so the null check
        // keeps the normal, non-final page path.
        if (getArguments() != null && getArguments().getBoolean("last_fragment")) {
            boolean fromSettings = getArguments().getBoolean("FROM_SETTINGS", false);
            tutorialHelper = new TapToFinishController(tapToFinishView, allSet, finish, this, fromSettings);
        }
        // The image is switched on by a boolean resource, so it can differ per device
        // configuration; when it is shown, the button padding is trimmed as well.
        if (getResources().getBoolean(R.bool.tutorialVpnImage)) {
            view.findViewById(R.id.tutorialVpnImage).setVisibility(View.VISIBLE);
            adjustButtonPadding(view);
        }
        return view;
    }

    private void adjustButtonPadding(final View view) {
        final View titleView = view.findViewById(R.id.vpnPermissionSubtitle);
        // The listener fires on every layout pass. It does its work only once isLayoutReady
        // reports true and then removes itself, so the shrink is applied a single time rather than
        // compounding on later passes.
        vpnPermissionButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (DisplayUtils.isLayoutReady(vpnPermissionButton, tutorialActivity, R.dimen.tutorial_storage_allow_button_vertical_padding, R.dimen.tutorial_storage_allow_button_vertical_padding)) {
                    titleView.setPaddingRelative(titleView.getPaddingStart(), ApkInstaller.getInstance().dpToPx(10), titleView.getPaddingEnd(), ApkInstaller.getInstance().dpToPx(5));
                    float textSize = vpnPermissionButton.getTextSize();
                    float scaledSize = DisplayUtils.getScaledTextSize(tutorialActivity, textSize);
                    // getTextSize returns pixels while setTextSize(float) takes scaled pixels,
                    // hence the conversion before subtracting 1.75.
                    vpnPermissionButton.setTextSize(scaledSize - 1.75f);
                    int dpToPx = ApkInstaller.getInstance().dpToPx(25);
                    int dpToPx2 = ApkInstaller.getInstance().dpToPx(3);
                    // Each side shrinks from its current value. If dpToPx(25) returns 50 and
                    // dpToPx(3) returns 6, an 80 px start padding becomes 30 and a 20 px top
                    // padding becomes 14.
                    vpnPermissionButton.setPaddingRelative(vpnPermissionButton.getPaddingStart() - dpToPx, vpnPermissionButton.getPaddingTop() - dpToPx2, vpnPermissionButton.getPaddingEnd() - dpToPx, vpnPermissionButton.getPaddingBottom() - dpToPx2);
                    vpnPermissionButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Code 3 means the finish panel is active. Code 2 means the VPN state is 0, which the code
        // reads as enabled, so the granted look applies. Code 1 means nothing to restore, and is
        // also the fallback when there is no host or the ONP feature is unsupported.
        if (tutorialActivity != null) {
            boolean isOnp = UrlFilteringManager.getInstance().isOnpFeatureSupported();
            if (isOnp) {

                if (tutorialHelper != null) {
                    outState.putInt("fragment_state", 3);
                } else {

                    boolean isVpnEnabled = AppStateManager.getInstance().getVpnStateHolder().getState() == 0;
                    if (isVpnEnabled) {
                        outState.putInt("fragment_state", 2);
                    } else {
                        outState.putInt("fragment_state", 1);
                    }
                }
            } else {
                outState.putInt("fragment_state", 1);
            }
        } else {
            AppLogger.warning("Tutorial activity is null");
            outState.putInt("fragment_state", 1);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Code 1, or a missing key (getInt then gives 0), does nothing. Case 3 relies on
            // onCreateView having already rebuilt tutorialHelper from the retained arguments,
            // since it runs before this callback.
            switch (savedInstanceState.getInt("fragment_state")) {
                case 3:
                    tutorialHelper.restore((Activity) tutorialActivity);
                    break;
                case 2:
                    showGrantedOnUiThread();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        AppLogger.debug(TAG + " - onResume");
        super.onResume();
    }

    @OnClick(R.id.vpnPermissionButton)
    public void askForVpnPermissions() {
        // Does nothing when the state is 0, the value treated elsewhere as VPN already enabled.
        if (AppStateManager.getInstance().getVpnStateHolder().getState() != 0) {
            UrlFilteringManager.getInstance().setListenerToSuccessfulStarted(() -> onVpnStarted());
            UrlFilteringManager.getInstance().handleVPNPermissionAction(tutorialActivity, () -> onVpnPermissionResult());
        }
    }

    private void onVpnStarted() {
        // One-shot: the listener is dropped first, then page 2 is brought in with replacePage,
        // whereas onVpnPermissionResult uses showPage.
        UrlFilteringManager.getInstance().removeListenerFromSuccessfulStarted();
        tutorialActivity.replacePage(TutorialNavigator.getInstance().getPage(2));
    }

    private void onVpnPermissionResult() {
        tutorialActivity.showPage(TutorialNavigator.getInstance().getPage(2));
    }


    @Override
    public void onPermissionGranted() {
        // Ignored unless the fragment is attached and the VPN state is already 0.
        if (tutorialActivity != null && AppStateManager.getInstance().getVpnStateHolder().getState() == 0) {
            showGrantedOnUiThread();
        }
    }

    private void showGrantedOnUiThread() {
        if (tutorialActivity != null) {
            // The view changes are posted to the UI thread, so this works whichever thread invokes
            // the callback.
            tutorialActivity.runOnUiThread(() -> showGrantedState());
        }
    }

    private void showGrantedState() {
        vpnPermissionButton.setText(R.string.granted);
        maybeLater.setVisibility(View.GONE);
    }

    @OnClick(R.id.maybeLater)
    public void maybeLaterClicked() {
        if (tutorialActivity != null) {
            // On the last page the layout is faded out instead of moving on; otherwise the
            // tutorial advances to page 2.
            if (tutorialHelper != null) {
                animateOut();
            } else {
                tutorialActivity.showPage(TutorialNavigator.getInstance().getPage(2));
            }
        }
    }

    @OnClick(R.id.tapToFinish)
    public void startScan() {
        TapToFinishController.launchScan(tutorialActivity);
    }

    /**
     * Requires tutorialHelper, which exists only on the last page; called on any other page it
     * throws NullPointerException.
     */
    @Override
    public void animateOut() {
        tutorialHelper.fadeOut(tutorialActivity, maybeLater, layout);
    }

    @Override
    public void hideLayout() {
        layout.setVisibility(View.GONE);
        maybeLater.setVisibility(View.GONE);
    }

    @Override
    public boolean isLayoutHidden() {
        return layout.getVisibility() == View.GONE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is a singleton, so the listener registered in askForVpnPermissions is
        // removed here to stop it calling back into a destroyed fragment.
        UrlFilteringManager.getInstance().removeListenerFromSuccessfulStarted();
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLogger.info("onAttach - context");
        if (!(context instanceof ActivityTutorial)) {
            throw new RuntimeException(context.toString() + " Must be of ActivityTutorial class");
        }

        tutorialActivity = (ActivityTutorial) context;
    }

    /**
     * Older overload kept alongside the Context one. Both apply the same host check and set
     * tutorialActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppLogger.info("onAttach - activity");
        if (!(activity instanceof ActivityTutorial)) {
            throw new RuntimeException(activity.toString() + " Must be of ActivityTutorial class");
        }

        tutorialActivity = (ActivityTutorial) activity;
    }
}
