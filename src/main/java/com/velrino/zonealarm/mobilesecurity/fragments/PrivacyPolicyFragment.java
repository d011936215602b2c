/*
 * Shows two bundled privacy policy pages in WebViews plus a switch that turns tagging on or off.
 * The switch row stays hidden until both pages report they finished loading, tracked by two flags
 * that each page's client sets. The switch starts from the stored preference, defaulting to on,
 * and each change is saved and followed by reinitializing analytics. Links to http or https pages
 * open outside the app, while other URLs load in the WebView.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.fragments.Abstract.MainActivityFragment;
import com.velrino.zonealarm.mobilesecurity.preferences.PreferenceKeys;
import com.velrino.zonealarm.mobilesecurity.analytics.AnalyticsTracker;

public class PrivacyPolicyFragment extends MainActivityFragment {
    public static final String LOG_TAG = PrivacyPolicyFragment.class.getSimpleName();

    @BindView(R.id.taggingAbilitySwitch)
    Switch taggingAbility;

    @BindView(R.id.taggingAbilityLayout)
    RelativeLayout taggingLayout;

    /**
     * Set by onPageFinished of the matching WebView; the row is shown once both are true, in
     * either order.
     */
    private boolean privacyPolicy1Loaded = false;
    private boolean privacyPolicy2Loaded = false;

    public PrivacyPolicyFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(2);
        AppLogger.info(LOG_TAG + " - onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        ButterKnife.bind(this, v);

        // Hidden here and revealed by the client installed in loadPolicyPage, so the switch
        // appears only after both pages have loaded.
        taggingLayout.setVisibility(View.INVISIBLE);
        loadPolicyPage("file:///android_asset/dt_privacy_policy1.html", R.id.privacyPolicyWV1, v);
        loadPolicyPage("file:///android_asset/dt_privacy_policy2.html", R.id.privacyPolicyWV2, v);

        final SharedPreferences prefs = mainActivity.getSharedPreferences(PreferenceKeys.PREFERENCES_FILE, Context.MODE_PRIVATE);

        // A missing preference counts as on.
        taggingAbility.setChecked(prefs.getBoolean(PreferenceKeys.TAGGING_ABILITY, true));

        taggingAbility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Committed synchronously, so the new value is already stored when analytics is
                // reinitialized with the application.
                prefs.edit().putBoolean(PreferenceKeys.TAGGING_ABILITY, b).commit();
                AppLogger.info("Tracking is " + (b ? "ON" : "OFF"));
                AnalyticsTracker.initialize(mainActivity.getApplication(), true);
            }
        });

        return v;
    }

    /**
     * Loads a local asset page with scroll bars and overscroll turned off, and installs a client
     * that records the load and sends web links out of the app.
     */
    private void loadPolicyPage(String url, final int webViewId, View v) {
        WebView view = (WebView) v.findViewById(webViewId);
        view.loadUrl(url);
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Any WebView other than the first counts as the second page.
                if (webViewId == R.id.privacyPolicyWV1) {
                    privacyPolicy1Loaded = true;
                } else {
                    privacyPolicy2Loaded = true;
                }

                if (privacyPolicy1Loaded && privacyPolicy2Loaded) {
                    taggingLayout.setVisibility(View.VISIBLE);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https URLs go to an external handler and return true so the WebView
                // does not load them; anything else, null included, returns false and loads in
                // place.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer callback: only http and https links open externally, as in the older
                // callback. Below Lollipop, everything loads in the WebView.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request != null && request.getUrl() != null
                            && (request.getUrl().toString().startsWith("http://")
                            || request.getUrl().toString().startsWith("https://"))) {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, request.getUrl()));
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.taggingAbilityLayout)
    public void taggingOnClick() {
        // performClick toggles the switch and fires its checked-change listener, so a tap anywhere
        // on the row saves the preference as if the switch itself were tapped.
        taggingAbility.performClick();
    }

    @Override
    protected String getScreenName() {
        return LOG_TAG;
    }
}
