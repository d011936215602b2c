/*
 * Carries the threat factor names attached to one app, with its identifiers, two long values and a
 * state string. It has a no-argument constructor with setters, and a full constructor. Equality
 * and hashing cover all six fields, so an instance works as a set member or map key only while
 * none of those fields changes.
 */
package com.gallarix.core.model.policy;

import java.util.List;

public class AppThreatFactors {

    private String appId;
    private String packageName;
    private List<String> threatFactors;
    private long lastUpdate;
    private long validUntil;
    private String state;

    public AppThreatFactors() {
    }

    /**
     * Stores the threatFactors list reference as passed, so later changes made through the
     * caller's list show up here and alter equals and hashCode.
     */
    public AppThreatFactors(final String appId, final String packageName, final List<String> threatFactors,
                            final long lastUpdate, final long validUntil, final String state) {
        this.appId = appId;
        this.packageName = packageName;
        this.threatFactors = threatFactors;
        this.lastUpdate = lastUpdate;
        this.validUntil = validUntil;
        this.state = state;
    }

    /**
     * Compares the two longs by value and each reference field null-safely, where two nulls match;
     * the list goes through List.equals, so element order matters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppThreatFactors that = (AppThreatFactors) o;

        if (lastUpdate != that.lastUpdate) return false;
        if (validUntil != that.validUntil) return false;
        if (appId != null ? !appId.equals(that.appId) : that.appId != null) return false;
        if (packageName != null ? !packageName.equals(that.packageName) : that.packageName != null)
            return false;
        if (threatFactors != null ? !threatFactors.equals(that.threatFactors) : that.threatFactors != null)
            return false;
        return state != null ? state.equals(that.state) : that.state == null;

    }

    public String getAppId() {
        return appId;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getState() {
        return state;
    }

    public List<String> getThreatFactors() {
        return threatFactors;
    }

    public long getValidUntil() {
        return validUntil;
    }

    /**
     * Combines the six fields with the multiply-by-31 scheme, null fields adding 0; any field
     * added to equals must be added here too to keep them consistent.
     */
    @Override
    public int hashCode() {
        int result = appId != null ? appId.hashCode() : 0;
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (threatFactors != null ? threatFactors.hashCode() : 0);
        // Folds the long into an int by XORing its high 32 bits into its low 32 bits: for
        // lastUpdate = 2^32 + 5 the shift gives 1, 5 XOR 1 leaves 4 in the low word, and the cast
        // yields 4.
        result = 31 * result + (int) (lastUpdate ^ (lastUpdate >>> 32));
        result = 31 * result + (int) (validUntil ^ (validUntil >>> 32));
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setThreatFactors(List<String> threatFactors) {
        this.threatFactors = threatFactors;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public String toString() {
        return "AppThreatFactors{" +
                "appId='" + appId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", threatFactors=" + threatFactors +
                ", lastUpdate=" + lastUpdate +
                ", validUntil=" + validUntil +
                ", state='" + state + '\'' +
                '}';
    }
}
