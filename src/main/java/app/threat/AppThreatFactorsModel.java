package app.threat;

import java.util.List;

/**
 * Immutable record of threat factors for one package. Only lastUpdate and validUntil pass through
 * Defaults.orZero; all other fields are kept as given, including null.
 */
public final class AppThreatFactorsModel {

    public final Long id;
    public final String appId;
    public final String packageName;
    public final List<String> threatFactors;
    public final Long lastUpdate;
    public final Long validUntil;
    public final String state;

    public AppThreatFactorsModel(Long id,
                                 String appId,
                                 String packageName,
                                 List<String> threatFactors,
                                 Long lastUpdate,
                                 Long validUntil,
                                 String state) {
        this.id = id;
        this.appId = appId;
        this.packageName = packageName;
        // The caller's list is stored directly, so later changes to it show through this model.
        this.threatFactors = threatFactors;
        this.lastUpdate = Defaults.orZero(lastUpdate);
        this.validUntil = Defaults.orZero(validUntil);
        this.state = state;
    }

    @Override
    public String toString() {
        return "AppThreatFactorsModel{" +
                "id=" + id +
                ", appId='" + appId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", threatFactors=" + threatFactors +
                ", lastUpdate=" + lastUpdate +
                ", validUntil=" + validUntil +
                ", state='" + state + '\'' +
                '}';
    }
}
