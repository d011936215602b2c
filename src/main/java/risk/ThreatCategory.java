package risk;

/**
 * Seven threat category constants with no fields or behaviour.
 */
public enum ThreatCategory {
    APPLICATION, APK, PROPERTY, LOCAL_FILE, NETWORK_CERTIFICATE, DEVICE_DETECTED_ATTRIBUTE, ATO_ALERT
}
