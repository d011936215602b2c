package model;

import java.util.List;
import java.util.Map;

import remote.ApiInput;
import threat2.MitigationInfo;
import threat2.ThreatItem;

/**
 * The policy the server answers on v2/policy: when it last changed, the device configuration
 * (config key -> value, applied by PolicyParser), and its mitigations (threat factor -> risk level,
 * actions and group, each {"NAME": {...}}) and groups ({"NAME": {"summary": ...}}), which
 * PolicyParser stores.
 */
public class PolicyDocument implements ApiInput {
    private Long lastModified;
    private Map<String, String> configuration;
    private List<ThreatItem> mitigations;
    private List<MitigationInfo> groups;

    public Long getLastModified() {
        return lastModified;
    }

    public Map<String, String> getConfiguration() {
        return configuration;
    }

    public List<ThreatItem> getMitigations() {
        return mitigations;
    }

    public List<MitigationInfo> getGroups() {
        return groups;
    }
}
