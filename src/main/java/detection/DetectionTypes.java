package detection;

import com.gallarix.sdk.server.apis.data.detection.DetectionType;

import java.util.ArrayList;
import java.util.List;

/**
 * The detection types the policy turns on or off (config "detection_types", a JSON list of
 * {type, enabled}; types named as app.protect.api.ScanType). A type the list does not name, or
 * names without "enabled", counts as enabled.
 */
public class DetectionTypes {
    private final List<DetectionType> types;

    public DetectionTypes() {
        this(new ArrayList<>());
    }

    public DetectionTypes(List<DetectionType> types) {
        this.types = types == null ? new ArrayList<>() : types;
    }

    private boolean isEnabled(String type) {
        for (DetectionType detectionType : types) {
            if (type.equals(detectionType.getType()) && Boolean.FALSE.equals(detectionType.getEnabled())) {
                return false;
            }
        }
        return true;
    }

    public boolean isAppsEnabled() {
        return isEnabled("APP");
    }

    public boolean isNetworkEnabled() {
        return isEnabled("NETWORK");
    }

    public boolean isDeviceSettingsEnabled() {
        return isEnabled("DEVICE_SETTINGS");
    }

    public boolean isRootEnabled() {
        return isEnabled("ROOT");
    }

    @Override
    public String toString() {
        return "DetectionTypes" + types;
    }
}
