/*
 * Turns installed apps and device attributes into threat records by matching them against locally
 * stored policy tables. Application entries decide whether an app is in policy, mitigation entries
 * map threat-factor names to a group and its actions, group entries supply summaries, and
 * action-param entries supply action parameters. Each matching path builds a MalwareInfo or
 * PropertyInfo with show/remove alert actions, a group-to-summary map and details that list
 * findings per group. The batch methods append hits to a list the caller passes in and report
 * whether that list is non-empty afterwards. Subclasses supply parseData to load a policy of their
 * own input type.
 */
package com.gallarix.core.common.utils;

import android.text.TextUtils;

import com.gallarix.core.model.DeviceDetectedAttributeModel;
import com.gallarix.core.model.PolicyActionParamModel;
import com.gallarix.core.model.PolicyApplicationModel;
import com.gallarix.core.model.PolicyGroupModel;
import com.gallarix.core.model.PolicyMitigationModel;
import com.gallarix.core.model.policy.AttributeItem;
import com.gallarix.core.model.policy.PolicyGroupItem;
import com.gallarix.core.model.policy.PolicyMitigationItem;
import com.gallarix.core.model.policy.details.PolicyAppDetailsMetadata;
import com.gallarix.core.model.policy.details.PolicyDetailsFinding;
import com.gallarix.core.model.policy.details.PolicyDetailsMetadata;
import com.gallarix.core.model.policy.details.PolicyMitigationDetails;
import com.gallarix.core.policy.enums.PolicyItemType;
import com.gallarix.core.policy.enums.RiskLevel;
import com.gallarix.core.policy.enums.ThreatAction;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import com.gallarix.core.shared.model.BasicThreatModel;
import com.gallarix.core.shared.model.CertDetails;
import com.gallarix.core.shared.model.MalwareInfo;
import com.gallarix.core.shared.model.PropertyInfo;

import app.log.Logger;

import hc.CollectionUtils;
import hc.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pe.AppsWrapperParser;

import qd.PolicyActionParamModelDao;
import qd.PolicyApplicationModelDao;
import qd.PolicyGroupModelDao;
import qd.PolicyMitigationModelDao;

import w1.AndroidApp;

import y9.ThreatFactorsStore;

/**
 * Policy is the input type subclasses accept in parseData; none of the shared checks below depend
 * on it.
 */
public abstract class PolicyUtils<Policy> implements IPolicyUtils {
    protected final PolicyActionParamModelDao policyActionParamModelDao;
    protected final PolicyMitigationModelDao policyMitigationModelDao;
    protected final PolicyApplicationModelDao policyApplicationModelDao;
    protected final PolicyGroupModelDao policyGroupModelDao;
    protected final AppsWrapperParser gsonUtils;
    /**
     * Consulted only in checkAttributeThreat, to test an attribute's sha when its threat factor
     * has no mitigation.
     */
    protected final ThreatFactorsStore malwareDetection;
    /**
     * Used for the network (MITM) property test in checkAttributeThreat; the root test goes
     * through a static Utils method instead.
     */
    Utils utils;

    public PolicyUtils(final PolicyActionParamModelDao policyActionParamModelDao,
                       final PolicyMitigationModelDao policyMitigationModelDao,
                       final PolicyApplicationModelDao policyApplicationModelDao,
                       final PolicyGroupModelDao policyGroupModelDao,
                       final AppsWrapperParser gsonUtils,
                       final ThreatFactorsStore malwareDetection,
                       final Utils utils) {
        this.policyActionParamModelDao = policyActionParamModelDao;
        this.policyMitigationModelDao = policyMitigationModelDao;
        this.policyApplicationModelDao = policyApplicationModelDao;
        this.policyGroupModelDao = policyGroupModelDao;
        this.gsonUtils = gsonUtils;
        this.malwareDetection = malwareDetection;
        this.utils = utils;
    }

    /**
     * Collects SHA-1 thumbprints in input order and skips certificates without one, so the result
     * can be shorter than the input; an empty input gives an empty list.
     */
    private List<String> certDetailsToCertificatesThumbprint(final List<CertDetails> certDetailsList) {
        List<String> certificatesThumbprint = new ArrayList<>();
        for (CertDetails certDetails : certDetailsList) {
            String sha1Thumbprint = certDetails.getSha1Thumbprint();
            if (sha1Thumbprint != null) {
                certificatesThumbprint.add(sha1Thumbprint);
            }
        }
        return certificatesThumbprint;
    }

    /**
     * Returns true at the first app thumbprint found in the policy list and false if either list
     * is empty; for example, app [A, B] against policy [C, B] matches on B.
     */
    private boolean checkCertificates(final List<String> certificateThumbprint, final List<String> policyCertificates) {
        for (String thumbprint : certificateThumbprint) {
            if (policyCertificates.contains(thumbprint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the base record shared by both app paths: the app id doubles as threat id, the
     * timestamp is the current time, and paths holds exactly one entry, the APK location.
     */
    protected MalwareInfo androidAppToMalwareInfo(final AndroidApp androidApp) {
        final MalwareInfo malwareInfo = new MalwareInfo();
        malwareInfo.setThreatId(androidApp.getAppID());
        malwareInfo.setPackageName(androidApp.getPackageName());
        malwareInfo.setAppName(androidApp.getName());
        malwareInfo.setTimestamp(System.currentTimeMillis());
        final List<String> paths = new ArrayList<>();
        paths.add(androidApp.getApkLocation());
        malwareInfo.setPaths(paths);
        return malwareInfo;
    }

    /**
     * Classifies the attribute, resolves its threat factor to a mitigation group, and returns a
     * PropertyInfo, or null when the item is null or no group is found.
     */
    @Override
    public BasicThreatModel checkAttributeThreat(final AttributeItem attributeItem,
                                                 final String attributeValue,
                                                 final String extra,
                                                 final boolean isDetectedOnServer) {
        if (null == attributeItem) {
            Logger.warn("got null attribute");
            return null;
        }

        Map<String, String> groupToGroupSummeries = new HashMap<>();
        List<PolicyDetailsFinding> policyFindings = new ArrayList<>();
        String type;

        // Root is tested before MITM, so a name matching both is typed root; any other name falls
        // back to device_settings.
        if (Utils.isRootProperty(attributeItem.name)) {
            type = "root";
        } else if (utils.isMITMProperty(attributeItem.name)) {
            type = "network";
        } else {
            type = "device_settings";
        }

        PolicyDetailsMetadata policyDetailsMetadata = new PolicyDetailsMetadata(type);
        PolicyMitigationDetails policyMitigationDetails = new PolicyMitigationDetails(policyDetailsMetadata, policyFindings);

        PolicyMitigationModel policyMitigationModel = policyMitigationModelDao.getByName(attributeItem.threatFactor);
        // Stays empty unless a mitigation is found; the emptiness check below depends on that.
        String defaultGroup = "";

        if (null == policyMitigationModel) {
            Logger.debug("no mitigation for:", attributeItem.threatFactor);
            // An unknown sha returns here; a known one goes on to the group check with
            // defaultGroup still empty.
            if (!malwareDetection.contains(attributeItem.sha)) {
                return null;
            }
        } else {
            PolicyMitigationItem mitigation = new PolicyMitigationItem(policyMitigationModel);
            defaultGroup = mitigation.getGroup();
            PolicyGroupModel defGroupModel = policyGroupModelDao.getByName(defaultGroup);
            PolicyGroupItem groupItem = new PolicyGroupItem(defGroupModel);
            // The summary is stored under the group name and becomes the record's groups map at
            // the end.
            groupToGroupSummeries.put(defaultGroup, groupItem.getSummary());
        }

        // Also returns null when a mitigation exists but names an empty group.
        if (TextUtils.isEmpty(defaultGroup)) {
            Logger.debug("no mitigation actions for:", attributeItem.threatFactor);
            return null;
        }

        // The single threat factor becomes one finding under the default group and also the
        // record's threatFactors; Arrays.asList yields a fixed-size list.
        List<String> tempPolicyThreatFactors = Arrays.asList(attributeItem.threatFactor);
        policyFindings.add(new PolicyDetailsFinding(defaultGroup, tempPolicyThreatFactors));

        // Each attribute threat gets the same pair: show an alert when the threat turns on, remove
        // it when it turns off.
        List<ThreatAction> actionsOn = new ArrayList<>();
        actionsOn.add(ThreatAction.SHOW_MALWARE_ALERT);
        List<ThreatAction> actionsOff = new ArrayList<>();
        actionsOff.add(ThreatAction.REMOVE_MALWARE_ALERT);

        PropertyInfo propertyInfo = new PropertyInfo();

        propertyInfo.setKey(attributeItem.name);
        propertyInfo.setValue(attributeValue);
        // The attribute's sha is the threat id, the same key tested against the store above.
        propertyInfo.setThreatId(attributeItem.sha);
        propertyInfo.setThreatOn(actionsOn);
        propertyInfo.setThreatOff(actionsOff);
        propertyInfo.setTimestamp(System.currentTimeMillis());
        propertyInfo.setDetectedOnServer(isDetectedOnServer);
        // Risk is fixed to UN and title and description are left empty rather than read from the
        // mitigation.
        propertyInfo.setRiskLevel(RiskLevel.UN.name());
        propertyInfo.setExtra(extra);
        propertyInfo.setDescription("");
        propertyInfo.setTitle("");
        propertyInfo.setThreatFactors(tempPolicyThreatFactors);
        propertyInfo.setGroups(groupToGroupSummeries);
        propertyInfo.setDetails(policyMitigationDetails);
        return propertyInfo;
    }

    /**
     * Appends one MalwareInfo per app found in policy; the result is true whenever threats is
     * non-empty afterwards, including entries the caller passed in.
     */
    @Override
    public boolean checkInPolicy(final List<AndroidApp> apps, final List<BasicThreatModel> threats) {
        for (AndroidApp androidApp : apps) {
            MalwareInfo malwareInfo = checkInPolicySingleApp(androidApp);
            if (malwareInfo != null) {
                Logger.debug("Threat found in policy:", malwareInfo);
                threats.add(malwareInfo);
            }
        }
        return threats.size() > 0;
    }

    /**
     * Finds a candidate entry by package name, app id and thumbprints, then re-checks the match by
     * the entry's policy type before building the record.
     */
    @Override
    public MalwareInfo checkInPolicySingleApp(final AndroidApp androidApp) {
        List<CertDetails> certificates = androidApp.getFingerprints();
        List<String> certificatesThumbprint = certDetailsToCertificatesThumbprint(certificates);
        PolicyApplicationModel policyApplicationModel =
                policyApplicationModelDao.findApplication(androidApp.getPackageName(), androidApp.getAppID(), certificatesThumbprint);

        if (null == policyApplicationModel) {
            return null;
        }

        // An APPLICATION entry needs the same package name and one shared thumbprint, a BINARY
        // entry needs the app id equal to its sha, and an APPLICATION_CERTIFICATE entry needs only
        // a shared thumbprint; any other type gives no match.
        PolicyItemType type = PolicyItemType.fromJsonName(policyApplicationModel.policyType);
        boolean inPolicy;
        switch (type) {
            case APPLICATION:
                inPolicy = androidApp.getPackageName().equals(policyApplicationModel.packageName)
                        && checkCertificates(certificatesThumbprint, policyApplicationModel.certificates);
                break;
            case BINARY:
                inPolicy = androidApp.getAppID().equals(policyApplicationModel.sha);
                break;
            case APPLICATION_CERTIFICATE:
                inPolicy = checkCertificates(certificatesThumbprint, policyApplicationModel.certificates);
                break;
            default:
                inPolicy = false;
        }

        // A match can still yield null when policyAppToSignature finds no mitigation for the
        // entry's policy name.
        return inPolicy ? policyAppToSignature(androidApp, policyApplicationModel) : null;
    }

    /**
     * Looks each detail's hash up in map and logs and skips hashes with no app; hits are flagged
     * with isFastAnalysis and appended to threats, and the result is whether threats is non-empty
     * afterwards.
     */
    @Override
    public boolean checkThreatFactors(final List<AppThreatFactorsDetails> appThreatFactorsDetailsList,
                                      final Map<String, AndroidApp> map,
                                      final List<BasicThreatModel> threats,
                                      final boolean isFastAnalysis) {
        for (AppThreatFactorsDetails appThreatFactorsDetails : appThreatFactorsDetailsList) {
            MalwareInfo malwareInfo = null;
            AndroidApp androidApp = map.get(appThreatFactorsDetails.getHash());
            if (null != androidApp) {
                malwareInfo = checkThreatFactorsSingleApp(androidApp, appThreatFactorsDetails);
            } else {
                Logger.info("App is not existing in the given map, for " + appThreatFactorsDetails.getHash());
            }

            if (malwareInfo != null) {
                Logger.debug("Threat found:", malwareInfo);
                malwareInfo.setDetectedByFastAnalysis(isFastAnalysis);
                threats.add(malwareInfo);
            }
        }
        return threats.size() > 0;
    }

    /**
     * Device-detected attributes produce no threat here; the call logs and returns null.
     */
    @Override
    public BasicThreatModel checkThreatFactorsForDeviceDetectedAttribute(DeviceDetectedAttributeModel model) {
        Logger.info("DDA IS NOT SUPPORTED");
        return null;
    }

    /**
     * Local APK details produce no threat here; the call logs and returns null.
     */
    @Override
    public MalwareInfo checkThreatFactorsLocalApk(AndroidApp androidApp, AppThreatFactorsDetails appThreatFactorsDetails) {
        Logger.info("LOCAL APK IS NOT SUPPORTED");
        return null;
    }

    /**
     * Resolves all threat factors to mitigations in one lookup, groups the matched factor names by
     * mitigation group, and returns null when the lookup finds no mitigations.
     */
    @Override
    public MalwareInfo checkThreatFactorsSingleApp(final AndroidApp androidApp,
                                                   final AppThreatFactorsDetails appThreatFactorsDetails) {
        String[] threatFactors = appThreatFactorsDetails.getThreatFactors();
        List<PolicyMitigationModel> policyMitigationModels = policyMitigationModelDao.getByNames(threatFactors);

        if (!CollectionUtils.isNotEmpty(policyMitigationModels)) {
            Logger.debug("can't find mitigations for:", androidApp);
            return null;
        }

        Map<String, String> groupToGroupSummeries = new HashMap<>();
        Map<String, List<String>> groupToFindingsThreatFactors = new HashMap<>();
        PolicyAppDetailsMetadata appDetailsMetadata = new PolicyAppDetailsMetadata(
                androidApp.getName(),
                androidApp.getPackageName(),
                androidApp.getAppID(),
                androidApp.getApkLocation());
        List<PolicyDetailsFinding> policyFindings = new ArrayList<>();
        PolicyMitigationDetails policyMitigationDetails = new PolicyMitigationDetails(appDetailsMetadata, policyFindings);

        // Not reassigned below, so records from this method carry risk level UN.
        RiskLevel riskLevel = RiskLevel.UN;

        for (PolicyMitigationModel model : policyMitigationModels) {
            PolicyMitigationItem mitigationItem = new PolicyMitigationItem(model);
            String group = mitigationItem.getGroup();
            PolicyGroupModel groupModel = policyGroupModelDao.getByName(group);
            // A later mitigation in the same group rewrites the same key with that group's
            // summary.
            groupToGroupSummeries.put(group, (new PolicyGroupItem(groupModel)).getSummary());

            // For example, mitigations X and Y in group G and Z in group H give G -> [X, Y] and H
            // -> [Z], which become one finding per group.
            List<String> threatFactorsForGroup = null;
            if (groupToFindingsThreatFactors.containsKey(group)) {
                threatFactorsForGroup = groupToFindingsThreatFactors.get(group);
            } else {
                threatFactorsForGroup = new ArrayList<>();
                groupToFindingsThreatFactors.put(group, threatFactorsForGroup);
            }
            threatFactorsForGroup.add(model.name);
        }

        // prepare findings
        if (groupToFindingsThreatFactors.size() > 0) {
            // Iteration follows HashMap order, so findings need not follow the lookup order.
            for (String group : groupToFindingsThreatFactors.keySet()) {
                List<String> threatFactorsForGroup = groupToFindingsThreatFactors.get(group);
                policyFindings.add(new PolicyDetailsFinding(group, threatFactorsForGroup));
            }
        }

        if (groupToGroupSummeries.size() <= 0) {
            return null;
        }

        final MalwareInfo malwareInfo = androidAppToMalwareInfo(androidApp);

        ArrayList<ThreatAction> actionsOn = new ArrayList<>();
        ArrayList<ThreatAction> actionsOff = new ArrayList<>();
        actionsOn.add(ThreatAction.SHOW_MALWARE_ALERT);
        actionsOff.add(ThreatAction.REMOVE_MALWARE_ALERT);

        malwareInfo.setThreatOn(actionsOn);
        malwareInfo.setThreatOff(actionsOff);
        malwareInfo.setDescription("");
        // threatFactors lists every requested factor, including those with no mitigation, while
        // the findings list only the matched ones.
        malwareInfo.setThreatFactors(Arrays.asList(threatFactors));
        malwareInfo.setRiskLevel(riskLevel.name());
        malwareInfo.setGroups(groupToGroupSummeries);
        malwareInfo.setDetails(policyMitigationDetails);
        return malwareInfo;
    }

    /**
     * Joins on- and off-actions and maps each action name to its stored parameters, leaving out
     * actions with no entry or with empty parameters; an action present in both lists is looked up
     * twice but stored once.
     */
    protected Map<String, Map<String, String>> getParams(final List<ThreatAction> actionsOn,
                                                                                 final List<ThreatAction> actionsOff) {
        List<ThreatAction> allActions = new ArrayList<>();
        allActions.addAll(actionsOn);
        allActions.addAll(actionsOff);

        Map<String, Map<String, String>> params = new HashMap<>();
        if (CollectionUtils.isNotEmpty(allActions)) {
            for (ThreatAction action : allActions) {
                PolicyActionParamModel policyActionParamModel = policyActionParamModelDao.getByAction(action.name());
                if (policyActionParamModel != null && MapUtils.isNotEmpty(policyActionParamModel.actionParams)) {
                    params.put(action.name(), policyActionParamModel.actionParams);
                }
            }
        }
        return params;
    }

    /**
     * Subclasses load a policy of type Policy here; nothing in this class calls it.
     */
    public abstract void parseData(Policy data);

    /**
     * Builds the record for an app already matched by checkInPolicySingleApp from the entry's
     * policy name: one group, one finding, the mitigation's action parameters and its risk level.
     */
    protected MalwareInfo policyAppToSignature(final AndroidApp androidApp,
                                               final PolicyApplicationModel policyApplicationModel) {
        Logger.debug("MITIGATION COUNT:", policyMitigationModelDao.count());
        final MalwareInfo malwareInfo = androidAppToMalwareInfo(androidApp);
        // Mitigations are looked up by the upper-cased policy name. The upper-casing is
        // locale-independent.
        PolicyMitigationModel policyMitigationModel =
                policyMitigationModelDao
                        .getByName(policyApplicationModel.policy.toUpperCase(Locale.ROOT));
        if (null == policyMitigationModel) {
            Logger.debug("no mitigation for:", policyApplicationModel.policy);
            return null;
        }
        // The mitigation's group decides both the groups map and the single finding below.
        PolicyMitigationItem policyMitigationItem = new PolicyMitigationItem(policyMitigationModel);
        String group = policyMitigationItem.getGroup();
        PolicyGroupModel groupModel = policyGroupModelDao.getByName(group);
        PolicyGroupItem policyGroupItem = new PolicyGroupItem(groupModel);
        String summary = policyGroupItem.getSummary();

        Map<String, String> groupToGroupSummeries = new HashMap<>();
        groupToGroupSummeries.put(group, summary);
        malwareInfo.setGroups(groupToGroupSummeries);

        // prepare details
        PolicyAppDetailsMetadata appDetailsMetadata =
                new PolicyAppDetailsMetadata(
                        androidApp.getName(),
                        androidApp.getPackageName(),
                        androidApp.getAppID(),
                        androidApp.getApkLocation());
        List<PolicyDetailsFinding> policyFindings = new ArrayList<>();
        PolicyMitigationDetails policyMitigationDetails = new PolicyMitigationDetails(appDetailsMetadata, policyFindings);

        List<String> tempPolicyThreatFactors = new ArrayList<>();
        // The finding carries the mitigation's name, not the raw policy string used for the
        // lookup.
        tempPolicyThreatFactors.add(policyMitigationModel.name);
        policyFindings.add(new PolicyDetailsFinding(group, tempPolicyThreatFactors));

        malwareInfo.setDetails(policyMitigationDetails);

        // The alert actions are fixed, but the parameters come from the mitigation's own on/off
        // actions, so the two can name different actions.
        ArrayList<ThreatAction> actionsOn = new ArrayList<>();
        ArrayList<ThreatAction> actionsOff = new ArrayList<>();
        actionsOn.add(ThreatAction.SHOW_MALWARE_ALERT);
        actionsOff.add(ThreatAction.REMOVE_MALWARE_ALERT);
        malwareInfo.setThreatOn(actionsOn);
        malwareInfo.setThreatOff(actionsOff);
        malwareInfo.setActionsParameters(getParams(policyMitigationItem.getActionsOn(), policyMitigationItem.getActionsOff()));
        // A mitigation without a risk level falls back to UN.
        RiskLevel riskLevel = policyMitigationModel.riskLevel != null ? policyMitigationModel.riskLevel : RiskLevel.UN;
        malwareInfo.setRiskLevel(riskLevel.name());

        return malwareInfo;
    }
}
