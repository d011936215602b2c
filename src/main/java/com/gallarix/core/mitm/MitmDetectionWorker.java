/*
 * Runs one man-in-the-middle network scan per work run and reports the findings. runWork checks
 * that the scan pairs are loaded and the device is connected, and pushes the connectivity
 * timestamp forward. It then collects an ARP result, a rogue access point status and the HTTP, TLS
 * and optional protocol downgrade probe results into one list. collectMitmFindings turns the probe
 * pairs into named results and an event, and mitmDetector receives the whole list. On Wi-Fi the
 * connectivity listener also learns the verdict for the current SSID. A static lock keeps runs
 * from overlapping, and every return is success.
 */
package com.gallarix.core.mitm;

import android.content.Context;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.util.Pair;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.gallarix.common.config.ScanPairs;
import com.gallarix.common.threat.ThreatType;
import com.gallarix.core.common.work.BaseCoreWorker;
import com.gallarix.detection.NetworkThreat;
import com.gallarix.check.CheckResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.core2.DeviceInfo;
import app.event.EventSource;
import app.log.LogCategory;
import app.log.Logger;
import app.mitm.detection.ArpDetectionListener;
import app.mitm.detection.ArpPoisonDetector;
import app.mitm.detection.MitmDetectorBase;
import app.network.BaseNetworkChecker;
import app.network.NetworkType;
import app.protect.monitor.CategoryMonitor;
import config.ConfigStore;
import connectivity.ConnectivityChangeListener;
import dexloader.DexLoader;

public class MitmDetectionWorker extends BaseCoreWorker {
    MitmDetectorBase mitmDetector;
    /**
     * Resolved on each run; a null result ends the run early with success.
     */
    javax.inject.Provider<ScanPairs> scanPairsProvider;
    ArpPoisonDetector arpDetector;
    /**
     * Receives the pinning and invalid-certificate results as soon as they are set, before the
     * full list is reported.
     */
    ArpDetectionListener alertSender;
    DexLoader dexLoader;
    private static final Object lock = new Object();
    ConnectivityChangeListener connectivityListener;
    BaseNetworkChecker networkChecker;
    EventSource eventLogger;
    CategoryMonitor categoryMonitor;

    /**
     * Fills the rogue access point result through reportResult; the static DeviceInfo.isAvailable
     * also gates the cleartext policy check.
     */
    DeviceInfo rogueAccessPointDetector;

    ConfigStore settings;


    public MitmDetectionWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        injectComponent().handleMitmDetection(this);
    }

    private void recordFinding(CheckResult r) {
        Objects.toString(r);
        r.getExtra();
    }

    /**
     * Always appends five results in a fixed order, each starting false; only a result matching a
     * probe's ThreatType is set true. The event type is the last match in the order HTTP, TLS,
     * downgrade, so STRIPPING over HTTP with PINNING over TLS logs PINNING. httpResult and
     * tlsResult are read unchecked. A null protocolDowngradeResult leaves that result false with
     * no extra.
     */
    private void collectMitmFindings(ArrayList<CheckResult> findings, Pair<ThreatType, String> httpResult,
                                     Pair<ThreatType, String> tlsResult, Pair<ThreatType, String> protocolDowngradeResult) {
        CheckResult httpLabel = new CheckResult(NetworkThreat.SSLStripping.name(), false, httpResult.second);
        CheckResult tlsLabel = new CheckResult(NetworkThreat.CertificatePinning.name(), false, tlsResult.second);
        // Both TLS results take the same extra, whichever of them is set.
        CheckResult tlsCrtLabel = new CheckResult(NetworkThreat.InvalidCertificate.name(), false, tlsResult.second);
        // Shared by the HTTP and TLS probes, so a CAPTIVE TLS result overwrites the extra set from
        // HTTP.
        CheckResult httpCaptive = new CheckResult(NetworkThreat.Captive.name(), false, null);
        CheckResult tlsProtocolDowngrade =
                new CheckResult(NetworkThreat.MitmTLSDowngrade.name(), false, (protocolDowngradeResult != null) ? protocolDowngradeResult.second : null);

        ThreatType threatType = ThreatType.NONE;

        if (httpResult.first == ThreatType.STRIPPING) {
            httpLabel.setValue(true);
            Logger.warn(LogCategory.MITM_DETECTION, "Has Robin Hartley!!!");
            recordFinding(httpLabel);
            threatType = ThreatType.STRIPPING;
        } else if (httpResult.first == ThreatType.CAPTIVE) {
            httpCaptive.setValue(true);
            httpCaptive.setExtra(httpResult.second);
            Logger.debug(LogCategory.MITM_DETECTION, "Http detected  - Captive");
            recordFinding(httpCaptive);
            threatType = ThreatType.CAPTIVE;
        }

        if (tlsResult.first == ThreatType.PINNING) {
            tlsLabel.setValue(true);
            Logger.warn(LogCategory.MITM_DETECTION, "Has Teuda stubing!!!");
            recordFinding(tlsLabel);
            alertSender.onArpReport(tlsLabel);
            threatType = ThreatType.PINNING;
        } else if (tlsResult.first == ThreatType.INVALID_CERT) {
            tlsCrtLabel.setValue(true);
            Logger.warn(LogCategory.MITM_DETECTION, "Has Teuda stubing - invalid!!!");
            recordFinding(tlsCrtLabel);
            alertSender.onArpReport(tlsCrtLabel);
            threatType = ThreatType.INVALID_CERT;
        } else if (tlsResult.first == ThreatType.CAPTIVE) {
            httpCaptive.setValue(true);
            httpCaptive.setExtra(tlsResult.second);
            Logger.debug(LogCategory.MITM_DETECTION, "Cert detected  - Captive");
            recordFinding(httpCaptive);
            threatType = ThreatType.CAPTIVE;
        }
        if (protocolDowngradeResult != null && protocolDowngradeResult.first == ThreatType.PROTOCOL_DOWNGRADE) {
            tlsProtocolDowngrade.setValue(true);
            Logger.warn(LogCategory.MITM_DETECTION, "Has Toni Stark!!!");
            recordFinding(tlsProtocolDowngrade);
            threatType = ThreatType.PROTOCOL_DOWNGRADE;
        }

        findings.add(httpLabel);
        findings.add(tlsLabel);
        findings.add(tlsCrtLabel);
        findings.add(httpCaptive);
        findings.add(tlsProtocolDowngrade);

        eventLogger.onMessage("MITM_DETECTION", threatType.name());
    }

    /**
     * True unless the platform policy can be read and forbids cleartext both globally and for the
     * probe host. Reading it needs DeviceInfo.isAvailable() and API level 28 or higher.
     */
    private boolean isCleartextAllowed() {
        boolean result = true;
        if (DeviceInfo.isAvailable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            NetworkSecurityPolicy policy = NetworkSecurityPolicy.getInstance();
            boolean anyHostsCleartextAllowed = policy.isCleartextTrafficPermitted();
            boolean mitmHostsCleartextAllowed = policy.isCleartextTrafficPermitted("mitm-probe.example");
            Logger.debug(LogCategory.MITM_DETECTION, "Checking if cleartext traffic is permitted [permitted=" + anyHostsCleartextAllowed +
                    ", permittedToMitmHost=" + mitmHostsCleartextAllowed + "]");
            if (!anyHostsCleartextAllowed && !mitmHostsCleartextAllowed) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public ListenableWorker.Result runWork(Data data) {
        synchronized (lock) {
            try {
                if (dexLoader.load()) {
                    ScanPairs dex = scanPairsProvider.get();
                    if (dex == null) {
                        Logger.warn(LogCategory.MITM_DETECTION, "dex is not injected");
                        return ListenableWorker.Result.success();
                    }
                    if (!networkChecker.isConnected()) {
                        Logger.debug(LogCategory.MITM_DETECTION, "skipping check mitm check");
                        return ListenableWorker.Result.success();
                    }
                    Logger.debug(LogCategory.MITM_DETECTION, "performing MiTM scans");
                    // Moved forward before the scans start, so the grace period counts from this
                    // run.
                    updateConnectivityTimestamp();

                    categoryMonitor.startCategory(CategoryMonitor.ReportCategory.Network);

                    ArrayList<CheckResult> findings = new ArrayList<>();

                    // Listed even when ARP detection is disabled, then with value false and no
                    // extra.
                    CheckResult arpLabel = new CheckResult(NetworkThreat.ArpPoisoning.name(), false, null);
                    if (settings.getBoolean(ConfigStore.BooleanKey.SHOULD_DETECT_ARP_POISONING)) {
                        Pair<Boolean, String> arpDetectionResult = arpDetector.checkArpPoisoning();
                        arpLabel.setValue(arpDetectionResult.first);
                        arpLabel.setExtra(arpDetectionResult.second);
                        if (arpDetectionResult.first) {
                            Logger.debug(LogCategory.MITM_DETECTION, "Device under arp poisoning attack !");
                        }
                    }
                    findings.add(arpLabel);

                    CheckResult statusLabel = new CheckResult(NetworkThreat.RogueAccessPointConnected.name(), false, null);
                    // Created false and handed to the detector, which may set it before it is
                    // listed.
                    rogueAccessPointDetector.reportResult(statusLabel);
                    findings.add(statusLabel);

                    // When cleartext is forbidden the HTTP probe is skipped and treated as NONE
                    // with an empty extra.
                    Pair<ThreatType, String> httpResult = isCleartextAllowed() ?
                            dex.getSecondary() :
                            Pair.create(ThreatType.NONE, "");

                    Pair<ThreatType, String> tlsResult = dex.getTertiary();

                    // Null when downgrade detection is disabled, which collectMitmFindings
                    // accepts.
                    Pair<ThreatType, String> protocolDowngradeResult =
                            settings.getBoolean(ConfigStore.BooleanKey.TLS_DOWNGRADE_ENABLED) ? dex.getPrimary() : null;

                    collectMitmFindings(findings, httpResult, tlsResult, protocolDowngradeResult);

                    mitmDetector.reportNetworkScan(findings);

                    // Only on Wi-Fi with the check enabled: the detector is reset before
                    // isMitmDetected evaluates this run's findings, and the listener gets the
                    // current SSID with that verdict.
                    if (networkChecker.getActiveNetworkType() == NetworkType.WIFI) {
                        if (mitmDetector.isMitmCheckEnabled()) {
                            mitmDetector.reset();

                            connectivityListener.onPropertyChanged(networkChecker.getCurrentSsid(), mitmDetector.isMitmDetected(findings));
                        }

                    }
                } else {
                    Logger.warn(LogCategory.MITM_DETECTION, "dex is not loaded yet");
                    return ListenableWorker.Result.success();
                }
            } catch (Exception e) {
                // The error is logged and the run still ends with success, so it is not retried.
                Logger.info(LogCategory.MITM_DETECTION, "ConnectivityJobHandler: General error while trying to identify wifi attack", e);
            } finally {
                categoryMonitor.stopCategory(CategoryMonitor.ReportCategory.Network);
            }
        }

        return ListenableWorker.Result.success();
    }

    void updateConnectivityTimestamp() {
        // Stores now plus the configured grace period; e.g. a period of 60000 at now 1000000
        // stores 1060000, and a zero period stores the current time.
        long period = settings.getLong(ConfigStore.LongKey.MITM_CONNECTIVITY_GRACE_PERIOD);
        long newTime = System.currentTimeMillis() + period;

        Logger.debug(LogCategory.MITM_DETECTION, "set Connectivity Checks Valid Date to: " + new Date(newTime) + ", utc-ms: " + newTime);
        Logger.debug(LogCategory.MITM_DETECTION, "Connectivity Grace period is:" + period);
        settings.putLong(ConfigStore.LongKey.MITM_CONNECTIVITY_CHANGE_TIMESTAMP, newTime);
    }
}
