package policy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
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
import threat.ThreatManager;
import threat2.DetectorInfo;

/**
 * Applies a downloaded policy's device configuration to the settings store, and is the worker
 * graph's BaseScanner (one object: AppComponent's syncProvider): it turns scan findings into threat
 * records. An app is malicious when its threat factors are not empty; the policy names no managed
 * apps here.
 */
public class PolicyParser extends BaseScanner {
    private final DetectionPreferences config;

    public PolicyParser(PolicyMitigationDaoBase mitigations, PolicyGroupDaoBase groups, ThreatManager threatManager,
                        DeviceInfo deviceInfo, DetectionPreferences config) {
        super(mitigations, threatManager, deviceInfo);
        this.config = config;
    }

    /**
     * @return the keys whose value changed
     */
    public Set<String> parse(PolicyDocument document) {
        Set<String> changed = new HashSet<>();
        config.applyConfigMap(document.getConfiguration() == null
                ? Collections.emptyMap() : document.getConfiguration(), changed);
        return changed;
    }

    /**
     * The apps the policy manages (they need the user's approval); none without policy groups.
     */
    @Override
    public Set<String> getAppNames(Map<String, AppInfo> pkgMap) {
        return Collections.emptySet();
    }

    @Override
    public BasicThreatModel createEvent(DetectorInfo detectorInfo, String threatName, String threatMessage, boolean active) {
        PropertyInfo property = new PropertyInfo(detectorInfo.getName(), threatName, threatMessage);
        property.setThreatId(detectorInfo.getDigest());
        property.setActive(active);
        property.setTimestamp(System.currentTimeMillis());
        return property;
    }

    @Override
    public MalwareInfo processApp(AppInfo appInfo, AppThreatFactorsDetails data) {
        String[] factors = data.getThreatFactors();
        if (factors == null || factors.length == 0) {
            return null;
        }
        MalwareInfo record = buildRecord(appInfo);
        record.setThreatFactors(Arrays.asList(factors));
        return record;
    }

    @Override
    public MalwareInfo buildEvent(AppInfo pkgInfo) {
        return buildRecord(pkgInfo);
    }
}
