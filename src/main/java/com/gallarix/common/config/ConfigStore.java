/*
 * Configuration contract covering readiness and feature flags, key lookup, token and Prefs access,
 * and a list of items.
 */
package com.gallarix.common.config;

import com.gallarix.common.cert.AnalysisReport;
import com.gallarix.common.prefs.Prefs;

import java.util.List;

public interface ConfigStore {

    public boolean isEnabled();

    public boolean isReady();

    public String getDescription();

    public boolean isSupported();

    public boolean hasKey(String key);

    public boolean isPending();

    /**
     * Both lookups take a host plus a protocol array and return an AnalysisReport.
     */
    public AnalysisReport getConnection(String host, String[] protocols);

    public AnalysisReport resolveConnection(String host, String[] protocols);

    public String getToken();

    public Prefs getPrefs();

    public List getItems();

    /**
     * Builds state from a report plus a signature string, while findState looks state up by key
     * instead.
     */
    public AppStateStore buildState(AnalysisReport report, String signature);

    public AppStateStore findState(String key);

    public static final String SHOULD_CHECK_SELF_REDIRECT = "should_check_self_redirect";

    public static final String CONNECTION_DATA = "ConnectionData";

    public String joinList(List value);

}
