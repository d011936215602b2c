/*
 * Coordinates network scanning. startNetworkScan asks the SDK to schedule a network scan whose
 * callback only logs the first result's status. buildThreatReport turns the MitmScanResult flags
 * from AppsStore into report fields. handleWifiState records the outcome of a Wi-Fi check: it
 * stamps the last scan time, writes at most one database event chosen by priority, and may post a
 * risk notification. All collaborators arrive through the constructor and are never replaced, and
 * the attach and detach hooks only log.
 */
package app.mitm;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import app.obvetro.ContextListener;
import app.diagnostics.ReportBuilder;
import app.diagnostics.ReportSection;
import app.notifications.RiskNotification;
import app.notifications.ZaNotificationManager;
import app.protect.api.ScanResult;
import app.protect.api.ScanType;
import app.security.SdkManager;
import app.storage.EventDatabase;

import app.apps.AppsStore;

import crash.CrashHandler;

import network2.ConnectivityChecker;

import java.util.List;

import app.log.Logger;

public final class MitmDetector implements ContextListener {

    public static final Companion Companion = new Companion(null);

    private final Context context;

    private final SdkManager sdkClientWrapper;

    private final EventDatabase eventDBHandler;

    private final ConnectivityChecker networkUtils;

    private final CrashHandler crashHandler;

    private final AppsStore threatFactorUtils;

    private final ZaNotificationManager zaNotificationManager;

    public static final int DEFAULT_SCAN_LEVEL = 8;

    public MitmDetector(Context context, SdkManager sdkClientWrapper, EventDatabase eventDBHandler, ConnectivityChecker networkUtils, CrashHandler crashHandler, AppsStore threatFactorUtils, ZaNotificationManager zaNotificationManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkClientWrapper, "sdkClientWrapper");
        Intrinsics.checkNotNullParameter(eventDBHandler, "eventDBHandler");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(crashHandler, "crashHandler");
        Intrinsics.checkNotNullParameter(threatFactorUtils, "threatFactorUtils");
        Intrinsics.checkNotNullParameter(zaNotificationManager, "zaNotificationManager");
        this.context = context;
        this.sdkClientWrapper = sdkClientWrapper;
        this.eventDBHandler = eventDBHandler;
        this.networkUtils = networkUtils;
        this.crashHandler = crashHandler;
        this.threatFactorUtils = threatFactorUtils;
        this.zaNotificationManager = zaNotificationManager;
    }

    /**
     * Static entry used by NetworkScanCallback; it holds no detector instance, so scan results
     * reach only the log.
     */
    public static void handleScanResult(List list) {
        logScanStatus(list);
    }

    private static final void logScanStatus(List scanResult) {
        Intrinsics.checkNotNullParameter(scanResult, "list");
        Logger.info("MITM", "Finished scanning network (status: " + ((ScanResult) scanResult.get(0)).getStatus() + ")");
    }

    @Override
    public void onAttach(Context context) {
        Logger.info("MITM", "mitm - activate");
    }

    @Override
    public void onDetach(Context context) {
        Logger.info("MITM", "mitm - stop");
    }

    /**
     * Builds the NETWORK section as a summary field that is true if any flag is set, followed by
     * each flag by name; for example flags (false, true, false) give true, false, true, false in
     * field order.
     */
    public ReportBuilder buildThreatReport() {
        ReportBuilder builder = new ReportBuilder(ReportSection.NETWORK).setTitle("Network Threats");
        MitmScanResult result = threatFactorUtils.getThreatNetworkFromTFDetails();
        Intrinsics.checkNotNullExpressionValue(result, "getThreatNetworkFromTFDetails(...)");
        return builder.addField("Attacked", result.hasAnyThreat()).addField("CertificatePinning", result.getCertificatePinning()).addField("SslStripping", result.getSslStripping()).addField("ArpPoison", result.getArpPoison());
    }

    /**
     * On API 31 and above the answer comes from ConnectivityChecker.isWifiSecure; below that it is
     * always true, so the unsecured-Wi-Fi branch of handleWifiState cannot run there.
     */
    public final boolean isScanSupported() {
        if (Build.VERSION.SDK_INT >= 31) {
            return this.networkUtils.isWifiSecure();
        }
        return true;
    }

    public final void startNetworkScan() {
        try {
            Logger.info("MITM", "starting scanning network");
            // Any exception from getting the SDK or scheduling goes to the crash handler instead
            // of reaching the caller.
            this.sdkClientWrapper.getSdk().scheduleScan(new NetworkScanCallback(), -1, null, ScanType.NETWORK);
        } catch(Exception exception) {
            this.crashHandler.report("error checking mitm", exception, null);
        }
    }

    /**
     * Saves the last scan time on every call, then writes one event by priority: a detection beats
     * an unsecured network, and the plain web event is written only when eventRequired is set and
     * neither applies; for example false, true on a secure network writes the web event and posts
     * a notification.
     */
    public final void handleWifiState(boolean mitmDetected, boolean eventRequired) {
        this.sdkClientWrapper.saveLastScanTime();
        if(mitmDetected) {
            Logger.warn("MITM", "MITM DETECTED!!!");
            this.eventDBHandler.logNetworkThreat(1, "wifi");
        } else if(!isScanSupported()) {
            Logger.warn("MITM", "unsecured wifi detected");
            this.eventDBHandler.logNetworkThreat(2, "wifi");
        } else if(eventRequired) {
            this.eventDBHandler.logWebEvent("wifi");
        }
        // Posts whenever eventRequired is true, even after a detection, and calls isScanSupported
        // a second time.
        if(eventRequired) {
            this.zaNotificationManager.handleAction(new RiskNotification(this.context, isScanSupported(), mitmDetected));
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
