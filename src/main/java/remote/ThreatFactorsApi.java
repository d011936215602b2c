package remote;

import com.gallarix.core.shared.model.AppThreatFactorsDetails;

import threats.ThreatFactorsRequest;
import threats.ThreatFactorsResponse;

/**
 * The server's verdicts on apps: threat factors of known hashes, and the analysis of one app.
 */
public interface ThreatFactorsApi {
    ThreatFactorsResponse fetchList(ThreatFactorsRequest input, String tag);

    AppThreatFactorsDetails fetchDetails(String jsonString, String packageVersion);
}
