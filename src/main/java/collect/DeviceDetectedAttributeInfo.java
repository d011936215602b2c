package collect;

import risk.ThreatCategory;

/**
 * A threat found in something the device received (an attribute key and value), with the message
 * it came in.
 */
public class DeviceDetectedAttributeInfo extends BasicThreatModel {
    protected String key;
    protected String value;
    protected String msgThreadId;
    protected String msgId;
    protected String msgAddress;

    public DeviceDetectedAttributeInfo(String key, String value, String msgThreadId, String msgId, String msgAddress) {
        this.key = key;
        this.value = value;
        this.msgThreadId = msgThreadId;
        this.msgId = msgId;
        this.msgAddress = msgAddress;
        this.threatType = ThreatCategory.DEVICE_DETECTED_ATTRIBUTE;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getMsgThreadId() {
        return msgThreadId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgAddress() {
        return msgAddress;
    }
}
