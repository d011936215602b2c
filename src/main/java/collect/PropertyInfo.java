package collect;

/**
 * A device-property threat: the property key (a DeviceCheck/NetworkThreat/RootIndicator name).
 */
public class PropertyInfo extends BasicThreatModel {
    protected String key;

    public String getKey() {
        return key;
    }
}
