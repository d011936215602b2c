package collect;

import risk.ThreatCategory;

/**
 * A device-property threat: the property key (a DeviceCheck/NetworkThreat/RootIndicator name),
 * its value and extra data.
 */
public class PropertyInfo extends BasicThreatModel {
    protected String key;
    protected String value;
    protected String extra;

    public PropertyInfo(String key, String value, String extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
        this.threatType = ThreatCategory.PROPERTY;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getExtra() {
        return extra;
    }
}
