package threats;

import com.gallarix.core.shared.model.AppThreatFactorsDetails;

import java.util.List;

import remote.ApiInput;

/**
 * The server's threat factors, one entry per app hash it knows.
 */
public class ThreatFactorsResponse implements ApiInput {
    private final List<AppThreatFactorsDetails> results;

    public ThreatFactorsResponse(List<AppThreatFactorsDetails> results) {
        this.results = results;
    }

    public List<AppThreatFactorsDetails> getResults() {
        return results;
    }
}
