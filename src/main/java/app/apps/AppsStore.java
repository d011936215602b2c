package app.apps;

import app.mitm.MitmScanResult;
import app.protect.AppFinding;
import app.protect.AppRisk;
import app.protect.RiskType;
import app.security.SdkManager;

import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;
import com.velrino.zonealarm.mobilesecurity.Model.threatfactor.ThreatFactorFindings;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's current risks as the app's models: malicious apps as ThreatResult (name = app id,
 * path = package name) and the network's MITM findings.
 */
public class AppsStore {
    private final SdkManager sdkManager;

    public AppsStore(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    public List<ThreatResult> getApps() {
        return getThreatApplicationsFromTFDetails();
    }

    public List<ThreatResult> getMaliciousApps() {
        return getThreatApplicationsFromTFDetails();
    }

    public List<ThreatResult> getThreatApplicationsFromTFDetails() {
        return getThreatApplicationsFromRisks(sdkManager.getScanResults("ThreatApplication"));
    }

    public List<ThreatResult> getThreatApplicationsFromRisks(List<AppRisk> risks) {
        List<ThreatResult> apps = new ArrayList<>();
        for (AppRisk risk : risks) {
            if (risk.metadata.type != RiskType.APP || risk.metadata.appMetadata == null || risk.findings.isEmpty()) {
                continue;
            }
            AppFinding finding = risk.findings.get(0);
            if (ThreatFactorFindings.APPLICATION_MALWARE_GROUP.equals(finding.action.id)) {
                apps.add(ThreatResult.create(risk.metadata.appMetadata.appId, risk.metadata.appMetadata.packageName, finding.threatFactors));
            }
        }
        return apps;
    }

    public MitmScanResult getThreatNetworkFromTFDetails() {
        boolean certIssue = false, stripping = false, arpPoisoning = false;
        for (AppRisk risk : sdkManager.getScanResults("ThreatNetwork")) {
            if (risk.metadata.type != RiskType.NETWORK) {
                continue;
            }
            for (AppFinding finding : risk.findings) {
                if (!ThreatFactorFindings.MITM_GROUP.equals(finding.action.id) || finding.threatFactors == null) {
                    continue;
                }
                for (String factor : finding.threatFactors) {
                    certIssue |= ThreatFactorFindings.PINNING.equals(factor) || ThreatFactorFindings.INVALID_CERT.equals(factor);
                    stripping |= ThreatFactorFindings.STRIPPING.equals(factor);
                    arpPoisoning |= ThreatFactorFindings.ARP_POISONING.equals(factor);
                }
            }
        }
        return new MitmScanResult(certIssue, stripping, arpPoisoning);
    }
}
