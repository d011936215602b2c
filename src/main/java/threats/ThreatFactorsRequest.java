package threats;

import java.util.List;

import remote.ApiInput;

/**
 * The app hashes whose threat factors are asked of the server (v2/threat-factor).
 */
public class ThreatFactorsRequest implements ApiInput {
    private final List<String> hashes;

    public ThreatFactorsRequest(List<String> hashes) {
        this.hashes = hashes;
    }

    public List<String> getHashes() {
        return hashes;
    }
}
