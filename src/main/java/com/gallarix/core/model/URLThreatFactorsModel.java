/*
 * Holds a URL together with its list of threat factor strings, tied to the url_threat_factors
 * table name. Equality and hashing use the URL and the list but not the database id.
 */
package com.gallarix.core.model;

import java.util.List;

public class URLThreatFactorsModel {

    public static final String TABLE_NAME = "url_threat_factors";

    public Long id;

    public String mURL;

    public List<String> mThreatFactors;

    public URLThreatFactorsModel() {
    }

    public URLThreatFactorsModel(String mURL, List<String> mThreatFactors) {
        this.mURL = mURL;
        this.mThreatFactors = mThreatFactors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || URLThreatFactorsModel.class != o.getClass()) return false;

        URLThreatFactorsModel that = (URLThreatFactorsModel) o;

        if (mURL != null ? !mURL.equals(that.mURL) : that.mURL != null) return false;
        // List.equals compares element by element in order, so the same factors listed in another
        // order make the models unequal.
        return mThreatFactors != null ? mThreatFactors.equals(that.mThreatFactors) : that.mThreatFactors == null;

    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (mURL != null ? mURL.hashCode() : 0);
        result = 31 * result + (mThreatFactors != null ? mThreatFactors.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return String.format("DeviceDetectedAttributeModel [url: %s, threatFactors: %s", mURL, mThreatFactors);
    }
}
