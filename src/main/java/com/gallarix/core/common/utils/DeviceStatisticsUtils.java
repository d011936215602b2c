/*
 * Routes APK upload events toward a statistics hook. sendUploadAPKEvent fixes the severity at "HI"
 * and the category at "APK". The private overload reduces the Throwable to a short root-cause
 * message through Utils. The protected String overload then receives the finished values. The two
 * constructors differ only in whether a PersistenceManager is kept.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.configuration.VPNSettingsProvider;

import network.AjaxUtils;

public class DeviceStatisticsUtils {

    public static final String CATEGORY_APK = "APK";

    public static final String SEVERITY_INFO = "INFO";
    public static final String SEVERITY_NONE = "NN";
    public static final String SEVERITY_HIGH = "HI";
    public static final String SEVERITY_WARNING = "WN";


    VPNSettingsProvider mVPNSettingsProvider;
    Utils mUtils;
    AjaxUtils mSimpleAjaxUtils;
    PersistenceManager mPersistenceManager;

    /**
     * Leaves mPersistenceManager null; the four-argument constructor below sets it as well.
     */
    public DeviceStatisticsUtils(VPNSettingsProvider vpnSettsProvider,
                                 Utils utils,
                                 AjaxUtils simpleAjaxUtils) {

        mVPNSettingsProvider = vpnSettsProvider;
        mUtils = utils;
        mSimpleAjaxUtils = simpleAjaxUtils;
    }

    public DeviceStatisticsUtils(VPNSettingsProvider vpnSettingsProvider,
                                 Utils utils,
                                 AjaxUtils simpleAjaxUtils,
                                 PersistenceManager persistenceManager) {

        mVPNSettingsProvider = vpnSettingsProvider;
        mUtils = utils;
        mSimpleAjaxUtils = simpleAjaxUtils;
        mPersistenceManager = persistenceManager;
    }


    /**
     * Receives the error already turned into text by the Throwable overload below.
     */
    protected void sendStatistics(final String severity,
                                  final String category,
                                  final String event,
                                  final String details,
                                  final String errCause) {

    }

    /**
     * Chosen when the last argument has static type Throwable; it converts the error with
     * getShortRootCauseMessage, so the call resolves to the String overload.
     */
    private void sendStatistics(final String severity,
                                final String category,
                                final String event,
                                final String details,
                                final Throwable error) {

        sendStatistics(severity,
                category,
                event,
                details,
                mUtils.getShortRootCauseMessage(error));
    }

    /**
     * Because error is declared as a Throwable, this call binds to the private overload, which
     * then forwards to the String hook.
     */
    public void sendUploadAPKEvent(final String event, final String details, final Throwable error) {
        sendStatistics(SEVERITY_HIGH, CATEGORY_APK, event, details, error);
    }
}
