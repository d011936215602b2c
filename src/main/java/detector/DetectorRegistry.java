package detector;

import com.gallarix.core.common.consts.PropertiesConsts;
import com.gallarix.detection.DeviceCheck;
import com.gallarix.detection.NetworkThreat;
import com.gallarix.detection.RootIndicator;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import threat2.DetectorInfo;

/**
 * System access the device checks share: Android system properties and ending a helper process.
 */
public class DetectorRegistry {
    /**
     * The device detections by threat id. A detected property is stored under the SHA-256 of its
     * name followed by its value; each detection with a digest is listed under that digest (its
     * name followed by "true"; USB debugging's setting, by "1").
     */
    private final Map<String, DetectorInfo> detectors = new HashMap<>();

    public DetectorRegistry() {
        for (NetworkThreat threat : NetworkThreat.values()) {
            add(threat.name(), threat.getLookupName(), threat.getDigest());
        }
        for (DeviceCheck check : DeviceCheck.values()) {
            add(check.name(), check.getLookupName(), check.getDigest());
        }
        for (RootIndicator indicator : RootIndicator.values()) {
            add(indicator.name(), indicator.getLookupName(), indicator.getDigest());
        }
        add(PropertiesConsts.SETTINGS_SYSTEM_ADB_ENABLED, PropertiesConsts.ADB_ENABLED_TF, PropertiesConsts.ADB_ENABLED_SHA);
    }

    private void add(String name, String lookupName, String digest) {
        if (digest != null) {
            detectors.put(digest, new DetectorInfo(name, lookupName, digest));
        }
    }

    /**
     * The detection stored under this threat id, or null when none is.
     */
    public DetectorInfo getDetector(String threatId) {
        return detectors.get(threatId);
    }

    /**
     * The value of an Android system property (android.os.SystemProperties), or null when it
     * cannot be read.
     */
    public String getProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Ends a process started for a check; null is ignored.
     */
    public void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
