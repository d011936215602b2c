package com.gallarix.common.config;

import com.gallarix.common.cert.AnalysisReport;
import com.gallarix.common.identity.Identity;
import com.gallarix.common.prefs.Prefs;

import java.util.List;

/**
 * The network side the SDK hands to the loaded detection code (implemented by
 * app.network.BaseNetworkChecker): connections to probe URLs, the network state and the captive
 * check results.
 */
public interface NetworkChecker {
    AnalysisReport getConnection(String url, String... follow);

    AnalysisReport getWookieConnection(String url, String[] params);

    boolean isReady();

    String getToken();

    boolean isSupported();

    Prefs getPrefs();

    boolean isPending();

    String getDescription();

    AppStateStore buildState(AnalysisReport item, String url);

    AppStateStore findState(String url);

    boolean isEnabled();

    String joinList(List<String> entries);

    boolean hasKey(String key);

    List<? extends Identity> getItems();
}
