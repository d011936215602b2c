package policy;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core2.BaseScanner;
import app.core2.DeviceInfo;
import collect.AppInfo;
import collect.BasicThreatModel;
import collect.MalwareInfo;
import collect.PropertyInfo;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import com.gallarix.storage.DetectionPreferences;
import malware.dao.PolicyGroupDaoBase;
import malware.dao.PolicyMitigationDaoBase;
import model.PolicyDocument;
import app.threat.MitigationItem;
import app.threat.PolicyGroup;
import risk.ResponseAction;
import security.scan.report.ReportMetadata;
import security.scan.report.ScanReport;
import security.scan.report.ThreatGroup;
import threat.ThreatManager;
import threat2.DetectorInfo;
import threat2.MitigationInfo;
import threat2.ThreatItem;

/**
 * Applies a downloaded policy's device configuration to the settings store, and is the worker
 * graph's BaseScanner (one object: AppComponent's syncProvider): it turns scan findings into threat
 * records. It stores the policy's mitigations and groups; a finding becomes a threat when the policy
 * mitigates one of its threat factors (its details list the factors by mitigation group). The policy
 * names no managed apps here.
 */
public class PolicyParser extends BaseScanner {
    private final DetectionPreferences config;
    private final PolicyGroupDaoBase groups;

    public PolicyParser(PolicyMitigationDaoBase mitigations, PolicyGroupDaoBase groups, ThreatManager threatManager,
                        DeviceInfo deviceInfo, DetectionPreferences config) {
        super(mitigations, threatManager, deviceInfo);
        this.config = config;
        this.groups = groups;
    }

    /**
     * @return the keys whose value changed
     */
    public Set<String> parse(PolicyDocument document) {
        Set<String> changed = new HashSet<>();
        config.applyConfigMap(document.getConfiguration() == null
                ? Collections.emptyMap() : document.getConfiguration(), changed);
        if (document.getMitigations() != null) {
            List<MitigationItem> rows = new ArrayList<>();
            for (ThreatItem item : document.getMitigations()) {
                MitigationItem row = new MitigationItem();
                row.name = item.getName();
                row.riskLevel = item.getRiskLevel();
                row.actionsOn = item.getActionsOnText();
                row.actionsOff = item.getActionsOffText();
                row.group = item.getGroup();
                rows.add(row);
            }
            settings.replaceAll(rows);
        }
        if (document.getGroups() != null) {
            List<PolicyGroup> rows = new ArrayList<>();
            for (MitigationInfo info : document.getGroups()) {
                PolicyGroup row = new PolicyGroup();
                row.name = info.getName();
                row.summary = info.getSummary();
                rows.add(row);
            }
            groups.replaceAll(rows);
        }
        return changed;
    }

    /**
     * Gives the threat the policy's mitigation of these threat factors: details with one finding per
     * mitigation group, the groups' summaries, and the highest risk level of its mitigations. False
     * when the policy mitigates none of them.
     */
    private boolean mitigate(BasicThreatModel threat, ReportMetadata metadata, String[] factors) {
        Map<String, String> summaries = new HashMap<>();
        Map<String, List<String>> findings = new LinkedHashMap<>();
        List<ThreatItem> mitigated = new ArrayList<>();
        for (MitigationItem row : settings.getByNames(factors)) {
            ThreatItem item = new ThreatItem(row);
            if (!TextUtils.isEmpty(item.getGroup())) {
                mitigated.add(item);
                summaries.put(item.getGroup(), new MitigationInfo(groups.getByName(item.getGroup())).getSummary());
                findings.computeIfAbsent(item.getGroup(), group -> new ArrayList<>()).add(item.getName());
            }
        }
        if (findings.isEmpty()) {
            return false;
        }
        List<ThreatGroup> details = new ArrayList<>();
        for (Map.Entry<String, List<String>> finding : findings.entrySet()) {
            details.add(new ThreatGroup(finding.getKey(), finding.getValue()));
        }
        threat.setPolicyMitigationDetails(new ScanReport(metadata, details));
        threat.setGroups(summaries);
        threat.setRiskLevel(Collections.min(mitigated).getRiskLevel());
        threat.setThreatFactors(Arrays.asList(factors));
        threat.setThreatOn(Collections.singletonList(ResponseAction.SHOW_MALWARE_ALERT));
        threat.setThreatOff(Collections.singletonList(ResponseAction.REMOVE_MALWARE_ALERT));
        return true;
    }

    /**
     * The apps the policy manages (they need the user's approval); none without policy groups.
     */
    @Override
    public Set<String> getAppNames(Map<String, AppInfo> pkgMap) {
        return Collections.emptySet();
    }

    @Override
    public BasicThreatModel createEvent(DetectorInfo detectorInfo, String threatName, String threatMessage, boolean detectedOnServer) {
        PropertyInfo property = new PropertyInfo(detectorInfo.getName(), threatName, threatMessage);
        property.setThreatId(detectorInfo.getDigest());
        property.setDetectedOnServer(detectedOnServer);
        property.setTimestamp(System.currentTimeMillis());
        String name = detectorInfo.getName();
        String type = deviceInfo.isRooted(name) ? "root" : deviceInfo.isMitmThreat(name) ? "network" : "device_settings";
        return mitigate(property, new ReportMetadata(type), new String[]{detectorInfo.getLookupName()}) ? property : null;
    }

    @Override
    public MalwareInfo processApp(AppInfo appInfo, AppThreatFactorsDetails data) {
        String[] factors = data.getThreatFactors();
        if (factors == null || factors.length == 0) {
            return null;
        }
        MalwareInfo record = buildRecord(appInfo);
        security.scan.report.AppInfo metadata = new security.scan.report.AppInfo(appInfo.getName(),
                appInfo.getPackageName(), appInfo.getAppId(), appInfo.getApkLocation());
        return mitigate(record, metadata, factors) ? record : null;
    }

    @Override
    public MalwareInfo buildEvent(AppInfo pkgInfo) {
        return buildRecord(pkgInfo);
    }
}
