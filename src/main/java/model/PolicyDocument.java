package model;

import java.util.Map;

import remote.ApiInput;

/**
 * The policy the server answers on v2/policy: when it last changed, and the device configuration
 * (config key -> value, applied by PolicyParser).
 */
public class PolicyDocument implements ApiInput {
    private Long lastModified;
    private Map<String, String> configuration;

    public Long getLastModified() {
        return lastModified;
    }

    public Map<String, String> getConfiguration() {
        return configuration;
    }
}
