/*
 * Shows the outcome of scanning one link. It reads the link from the fragment arguments, asks
 * LinkScanningViewModel to scan it, and redraws the screen each time the model's state LiveData
 * emits Loading, Result or Error. The view model is created lazily through the provider classes,
 * with this fragment as its store owner. From a result the user can open the link, which finishes
 * the host activity, or go back and post an activate request as a fragment result. S0 and X0
 * forward to the status indicator after their super calls.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import at.grabner.circleprogress.CircleProgressView;

import browser.LinkOpener;

import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity;

import databinding.LinkScanningFragmentBinding;

import java.util.ArrayList;
import java.util.Collection;

import kk.m0_2;
import kk.t_2;

import logging.Logger;

import m5.x_2;

import res.R;

import uj.j0_2;
import uj.y_2;

import util.FragmentUtils;

public final class LinkScanningFragment extends Fragment {
    /**
     * Built from the Bundle that ArgumentsProvider returns, which throws IllegalStateException
     * when the fragment has no arguments.
     */
    private final x_2 argsLazy;
    private final uj.k_2 viewModel;
    /**
     * Null until onCreateView stores it through setBinding, so no code path may read getBinding
     * before the view exists.
     */
    public LinkScanningFragmentBinding binding;
    
    public static final Companion Companion = new Companion();
    public static final int stable = 8;
    
    public LinkScanningFragment() {
        super();
        this.argsLazy = new x_2<>(m0_2.b(LinkScanningArgs.class), new ArgumentsProvider(this));
        OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
        // This one lazyOwner is passed to the store, extras and factory providers below, so all
        // three resolve the same owner, which OwnerFragmentProvider makes this fragment.
        uj.k_2 lazyOwner = uj.l_2.b(uj.o_2.NONE, new StoreOwnerProvider(ownerProvider));
        // The null extras producer makes CreationExtrasProvider use this fragment's default
        // creation extras.
        viewModel = q0_2.b(this, m0_2.b(LinkScanningViewModel.class), new ViewModelStoreProvider(lazyOwner), new CreationExtrasProvider(null, lazyOwner), new FactoryProvider(this, lazyOwner));
    }
    
    private final LinkScanningArgs getArgs() {
        return (LinkScanningArgs) argsLazy.getValue();
    }
    
    private final LinkScanningViewModel getViewModel() {
        return (LinkScanningViewModel) viewModel.getValue();
    }
    
    /**
     * Runs for each state the LiveData delivers and hands it to renderState.
     */
    private static final j0_2 onStateChanged(LinkScanningFragment fragment, LinkScanningViewState state) {
        t_2.c(state);
        fragment.renderState(state);
        return j0_2.a;
    }
    
    private static final void onOpenLinkClicked(LinkScanningFragment fragment, View view) {
        fragment.openLink();
    }
    
    /**
     * The cast requires the host activity to be a MainActivity. The result is posted under the key
     * LINK_SCANNING_ACTION, so only a listener registered for that key receives the activate
     * request.
     */
    private static final void onActivateOnpClicked(LinkScanningFragment fragment, View view) {
        ((MainActivity) FragmentUtils.getHostActivity(fragment)).onBackPressed();
        FragmentKt.setFragmentResult(fragment, "LINK_SCANNING_ACTION", b4.d_2.a(y_2.a("LINK_SCANNING_ACTION", "LINK_SCANNING_ACTIVATE_ONP")));
    }
    
    /**
     * Logs the browser LinkOpener reports, opens the view model's link with the localized button
     * text and LinkScanningReceiverActivity, then finishes the activity so this screen does not
     * stay behind.
     */
    private final void openLink() {
        FragmentActivity activity = requireActivity();
        LinkOpener linkOpener = LinkOpener.INSTANCE;
        t_2.c(activity);
        String string = "opening url with [" + linkOpener.getBrowserName(activity) + "]";
        Logger.debug(string);
        String s = activity.getString(R.string.link_scanning_open_link_button_text);
        t_2.e(s, "getString(...)");
        linkOpener.openLink(activity, getViewModel().getLink(), s, LinkScanningReceiverActivity.class);
        activity.finish();
    }
    
    /**
     * Dispatches on the three nested state classes; any other subclass reaches the final throw, so
     * a new state needs its own branch here.
     */
    private final void renderState(LinkScanningViewState state) {
        String str = "rendering state: " + state;
        Logger.debug(str);
        if (state instanceof LinkScanningViewState.Loading) {
            showLoading();
        } else if (state instanceof LinkScanningViewState.Result) {
            showResult(((LinkScanningViewState.Result) state).getInfo());
        } else if (state instanceof LinkScanningViewState.Error) {
            showError(((LinkScanningViewState.Error) state).isConnected());
        } else {
            throw new uj.p_2();
        }
    }
    
    /**
     * isConnected true means the scan itself failed, false asks the user for connectivity. Both
     * paths stop the progress view, hide the result and open-link button, and show the threat
     * colour with the red-edged background and the x icon.
     */
    private final void showError(boolean isConnected) {
        setProgressVisible(false);
        LinkScanningFragmentBinding binding = getBinding();
        binding.resultLayout.setVisibility(View.GONE);
        binding.openLinkButton.setVisibility(View.GONE);
        binding.recommendedActionText.setVisibility(View.VISIBLE);
        if (isConnected) {
            setStatus(R.string.link_scanning_scanning_error, R.color.threat, false);
            binding.recommendedActionText.setText(R.string.link_scanning_recommended_action_scanning_error);
        } else {
            setStatus(R.string.link_scanning_connectivity_required_error, R.color.threat, false);
            binding.recommendedActionText.setText(R.string.link_scanning_recommended_action_connectivity_error);
        }
        binding.statusIndicator.setColor(u3.a_2.d(this.requireContext(), R.color.threat));
        binding.statusBackground.setImageResource(R.drawable.circle_background_with_red_edge);
        binding.statusIcon.setImageResource(R.drawable.x);
        binding.statusIcon.setVisibility(View.VISIBLE);
    }
    
    /**
     * The open-link button becomes INVISIBLE rather than GONE, so it keeps its layout space while
     * the blinking status shows.
     */
    private final void showLoading() {
        setProgressVisible(true);
        setStatus(R.string.link_scanning_scanning_link, R.color.main_screen_text_color, true);
        LinkScanningFragmentBinding binding = getBinding();
        binding.resultLayout.setVisibility(View.GONE);
        binding.openLinkButton.setVisibility(View.INVISIBLE);
        binding.statusText.setText(this.getString(R.string.link_scanning_scanning_link));
        binding.recommendedActionText.setVisibility(View.GONE);
    }
    
    /**
     * Returns the same progress view so callers can chain; B is called before showing it and C
     * after hiding it.
     */
    private final CircleProgressView setProgressVisible(boolean isVisible) {
        CircleProgressView progressView = getBinding().progressView;
        if (isVisible) {
            progressView.B();
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.INVISIBLE);
            progressView.C();
        }
        t_2.e(progressView, "apply(...)");
        return progressView;
    }
    
    /**
     * Maps the risk level to status text, colour, background, icon, recommendation and open-link
     * visibility, then fills the result views and, when present, the category list.
     */
    private final void showResult(LinkScanningResult result) {
        int riskLevel = result.getRiskLevel();
        // Stays VISIBLE unless the level is 4 with protection working and the certificate
        // installed; for levels other than 4 it is never applied.
        int activateOnpVisibility = View.VISIBLE;
        int statusMessage;
        int statusColor;
        int statusBackground;
        int statusIcon;
        int recommendedAction;
        int openLinkVisibility;
        // Example: level 1 gives threats with the threat colour, red edge and x icon; 2 or 4 give
        // threats with the risk colour, yellow edge and warning icon; any other value, such as 0
        // or 3, is treated as safe. Every non-safe level hides the open-link button.
        if (riskLevel != 1) {
            if (riskLevel != 2 && riskLevel != 4) {
                statusMessage = R.string.link_scanning_text_safe;
                statusColor = R.color.safe;
                statusBackground = R.drawable.circle_background_with_green_edge;
                statusIcon = R.drawable.v;
                // A safe link gets the open-link button only when its restricted state is ALLOWED;
                // otherwise the restricted-safe text shows and the button is removed.
                if (RestrictedState.ALLOWED == result.getRestrictedState()) {
                    recommendedAction = R.string.link_scanning_recommended_action_safe_link;
                    openLinkVisibility = View.VISIBLE;
                } else {
                    recommendedAction = R.string.link_scanning_recommended_action_restricted_safe;
                    openLinkVisibility = View.GONE;
                }
            } else {
                statusMessage = R.string.link_scanning_text_threats;
                statusColor = R.color.risk;
                recommendedAction = R.string.link_scanning_recommended_action_restricted_unsafe;
                statusBackground = R.drawable.circle_background_with_yellow_edge;
                statusIcon = R.drawable.warning_icon;
                openLinkVisibility = View.GONE;
            }
        } else {
            statusMessage = R.string.link_scanning_text_threats;
            statusColor = R.color.threat;
            recommendedAction = R.string.link_scanning_recommended_action_restricted_unsafe;
            statusBackground = R.drawable.circle_background_with_red_edge;
            statusIcon = R.drawable.x;
            openLinkVisibility = View.GONE;
        }
        setProgressVisible(false);
        setStatus(statusMessage, statusColor, false);
        LinkScanningFragmentBinding binding = getBinding();
        binding.statusIndicator.setColor(u3.a_2.d(this.requireContext(), statusColor));
        binding.statusBackground.setImageResource(statusBackground);
        binding.statusIcon.setImageResource(statusIcon);
        binding.statusIcon.setVisibility(View.VISIBLE);
        binding.statusBackground.setImageResource(statusBackground);
        binding.resultLayout.setVisibility(View.VISIBLE);
        binding.recommendedActionText.setVisibility(View.VISIBLE);
        // Example: level 4 with protection working but no certificate shows the unknown-result
        // text plus the CA certificate text and keeps the activate button visible; with the
        // certificate installed the generic unsafe text shows and the button is hidden.
        if (result.getRiskLevel() == 4) {
            // The recommendation depends on whether on-device protection is active and its certificate installed
            String recommendation;
            if (result.isOnpWorking()) {
                if (!result.isCertInstalled()) {
                    recommendation = this.getString(R.string.link_scanning_recommended_action_unknown) + "\n" + this.getString(R.string.ca_certificate);
                } else {
                    recommendation = this.getString(recommendedAction);
                    t_2.c(recommendation);
                    activateOnpVisibility = View.GONE;
                }
            } else {
                recommendation = this.getString(R.string.link_scanning_recommended_action_unknown) + "\n"
                        + this.getString(R.string.safe_browsing_and_advanced_phishing_text);
            }
            binding.recommendedActionText.setText(recommendation);
            // Only this branch sets the activate button, so other levels leave it as the layout or
            // an earlier render left it.
            binding.activateOnpButton.setVisibility(activateOnpVisibility);
        } else {
            binding.recommendedActionText.setText(recommendedAction);
        }
        // When the category list is null the categories text keeps whatever it held before.
        // Otherwise categories with a null name are dropped, and the rest are passed on with a
        // newline separator.
        if (result.getReputationInfo().getCategories() != null) {
            TextView categoriesText = binding.categoriesText;
            Iterable<Category> categories = result.getReputationInfo().getCategories();
            Collection<String> categoryNames = new ArrayList<>();
            for (Category category : categories) {
                String name = category.getName();
                if (name != null) {
                    categoryNames.add(name);
                }
            }
            categoriesText.setText(vj.t_2.h0(categoryNames, "\n", null, null, 0, null, null, 62, null));
        }
        binding.openLinkButton.setVisibility(openLinkVisibility);
    }
    
    /**
     * With blink true the text fades from transparent to opaque over 500 ms after a 20 ms offset,
     * reverses each cycle and repeats without end; false clears any running animation so a settled
     * state stops blinking.
     */
    private final TextView setStatus(int message, int color, boolean blink) {
        TextView statusText = getBinding().statusText;
        statusText.setText(message);
        statusText.setTextColor(u3.a_2.d(this.requireContext(), color));
        if (blink) {
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(500L);
            animation.setStartOffset(20L);
            animation.setRepeatMode(2);
            animation.setRepeatCount(-1);
            statusText.startAnimation(animation);
        } else {
            statusText.clearAnimation();
        }
        t_2.e(statusText, "apply(...)");
        return statusText;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        t_2.f(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.info("Link scanning fragment created");
        ViewDataBinding bindingInflated = DataBindingUtil.inflate(inflater, R.layout.link_scanning_fragment, container, false);
        t_2.e(bindingInflated, "inflate(...)");
        this.setBinding((LinkScanningFragmentBinding) bindingInflated);
        LinkScanningViewModel viewModel = this.getViewModel();
        LiveData stateLiveData = viewModel.getState();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // The lambda is wrapped in FunctionObserver, and observing with the view lifecycle owner
        // ties the observer to this view, so a recreated view does not pile up observers.
        jk.l_2 stateHandler = state -> onStateChanged(this, (LinkScanningViewState) state);
        
        stateLiveData.observe(viewLifecycleOwner, new FunctionObserver(stateHandler));
        String linkToScan = this.getArgs().getLink();
        this.getBinding().setLink(linkToScan);
        // Each call of onCreateView starts a scan of the argument link, the same value just put
        // into the binding.
        this.getViewModel().scanLink(linkToScan);
        this.getBinding().openLinkButton.setOnClickListener(view -> onOpenLinkClicked(this, view));
        this.getBinding().activateOnpButton.setOnClickListener(view -> onActivateOnpClicked(this, view));
        View view = this.getBinding().getRoot();
        t_2.e(view, "getRoot(...)");
        return view;
    }
    
    @Override
    public void S0() {
        super.S0();
        this.getBinding().statusIndicator.g();
    }
    
    @Override
    public void X0() {
        super.X0();
        this.getBinding().statusIndicator.f();
    }
    
    public final LinkScanningFragmentBinding getBinding() {
        LinkScanningFragmentBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            t_2.q("binding");
            return null;
        }
    }
    
    public final void setBinding(LinkScanningFragmentBinding binding) {
        t_2.f(binding, "<set-?>");
        this.binding = binding;
    }
    
    public static final class Companion {
        private Companion() {
        }
    }
}
