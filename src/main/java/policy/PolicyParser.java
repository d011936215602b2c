package policy;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.gallarix.storage.DetectionPreferences;
import model.PolicyDocument;

/**
 * Applies a downloaded policy's device configuration to the settings store.
 */
public class PolicyParser {
    private final DetectionPreferences config;

    public PolicyParser(DetectionPreferences config) {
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
}
