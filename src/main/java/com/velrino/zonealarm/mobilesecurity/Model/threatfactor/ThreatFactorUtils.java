/*
 * Turns the risk lists returned by the SDK client wrapper into app-level model objects. Malware
 * risks about apps become ThreatApplication entries, and man-in-the-middle network findings
 * collapse into three boolean flags on a ThreatNetwork. Both TF-details methods fetch risks by a
 * string key, then filter them by risk type and by the action codes in ThreatFactorFindings. The
 * context and the three helper objects are only passed through to ThreatNetwork.create.
 */
package com.velrino.zonealarm.mobilesecurity.Model.threatfactor;

import android.content.Context;

import com.gallarix.sdk.details.AppProtectAppMetadata;
import com.gallarix.sdk.details.AppProtectFinding;
import com.gallarix.sdk.details.AppProtectRisk;
import com.gallarix.sdk.details.AppProtectRiskType;

import e3.AndroidOChangesUtils;
import e3.PermissionUtils;
import e3.Utils2;

import i4.SdkClientWrapper;

import java.util.ArrayList;
import java.util.List;

import o2.ThreatApplication;

import z2.ThreatNetwork;

public class ThreatFactorUtils {
    private final SdkClientWrapper sdkClientWrapper;
    private final Utils2 utils;
    private final Context context;
    private final AndroidOChangesUtils androidOChangesUtils;
    private final PermissionUtils permissionUtils;

    public ThreatFactorUtils(Context context, SdkClientWrapper sdkClientWrapper, Utils2 utils,
                             AndroidOChangesUtils androidOChangesUtils, PermissionUtils permissionUtils) {
        this.sdkClientWrapper = sdkClientWrapper;
        this.utils = utils;
        this.context = context;
        this.androidOChangesUtils = androidOChangesUtils;
        this.permissionUtils = permissionUtils;
    }

    /**
     * Only the first finding's action code is checked, so the risk must have at least one finding,
     * and a malware finding in a later position is not counted.
     */
    private boolean isMalwareAppFound(AppProtectRisk risk, List<AppProtectFinding> findings) {
        return risk.metadata.riskType == AppProtectRiskType.APP
                && ThreatFactorFindings.APPLICATION_MALWARE_GROUP.equals(findings.get(0).action.code);
    }

    /**
     * Copies into the caller's list the threat factors of the first MITM finding only, then stops,
     * so later MITM findings in the same risk are not read; on false the list is left untouched.
     */
    private boolean isMitmFound(List<AppProtectFinding> findings, List<String> threatFactorOutput) {
        for (AppProtectFinding finding : findings) {
            if (ThreatFactorFindings.MITM_GROUP.equals(finding.action.code)) {
                threatFactorOutput.addAll(finding.threatFactors);
                return true;
            }
        }
        return false;
    }

    public List<ThreatApplication> getThreatApplicationsFromRisks(List<AppProtectRisk> risks) {
        List<ThreatApplication> threatApplications = new ArrayList<>();

        for (AppProtectRisk risk : risks) {
            List<AppProtectFinding> findings = risk.findings;
            AppProtectAppMetadata appMetadata = risk.metadata.appMetadata;
            // Risks without app metadata are skipped, even when they would match as malware.
            if (appMetadata == null) {
                continue;
            }
            if (isMalwareAppFound(risk, findings)) {
                // The threat factors come from the first finding, the same one isMalwareAppFound
                // checked.
                threatApplications.add(ThreatApplication.create(
                        appMetadata.appId,
                        appMetadata.packageName,
                        findings.get(0).threatFactors
                ));
            }
        }

        return threatApplications;
    }

    public List<ThreatApplication> getThreatApplicationsFromTFDetails() {
        return getThreatApplicationsFromRisks(sdkClientWrapper.getRisks("ThreatApplication"));
    }

    /**
     * Concatenates the threat factors of every finding in order, keeping duplicates; an empty
     * findings list gives an empty list.
     */
    public List<String> getThreatFactorList(List<AppProtectFinding> findings) {
        List<String> list = new ArrayList<>();
        for(AppProtectFinding finding: findings) {
            list.addAll(finding.threatFactors);
        }
        return list;
    }

    public ThreatNetwork getThreatNetworkFromTFDetails() {
        // Each flag starts false and is only ever set to true, so a single matching factor in any
        // network risk sets it. For example, one risk with MITM_INVALID_CERT and another with
        // MITM_ARP_POISONING give certIssue=true, packetTagModification=false and
        // arpPoisoning=true.
        boolean certIssue = false, packetTagModification = false, arpPoisoning = false;
        List<AppProtectRisk> risks =
                sdkClientWrapper.getRisks("ThreatNetwork");
        for (AppProtectRisk risk : risks) {
            if (risk.metadata.riskType == AppProtectRiskType.NETWORK) {
                List<AppProtectFinding> findings = risk.findings;
                // A fresh list is used for each risk, so only that risk's MITM factors are
                // examined.
                List<String> threatFactorOutput = new ArrayList<>();
                if (isMitmFound(findings, threatFactorOutput)) {
                    for (String threatFactor : threatFactorOutput) {
                        // Factors not listed here fall through with no effect, and both PINNING
                        // and INVALID_CERT map to the same certIssue flag.
                        switch (threatFactor) {
                            case ThreatFactorFindings.PINNING:
                            case ThreatFactorFindings.INVALID_CERT:
                                certIssue = true;
                                break;
                            case ThreatFactorFindings.STRIPPING:
                                packetTagModification = true;
                                break;
                            case ThreatFactorFindings.ARP_POISONING:
                                arpPoisoning = true;
                                break;
                        }
                    }
                }
            }
        }
        // If no network risk has a MITM finding, all three flags reach create as false.
        return ThreatNetwork.create(certIssue, packetTagModification, arpPoisoning, context, utils,
                androidOChangesUtils, permissionUtils);
    }
}
