/*
 * Deprecated record pairing a feature key with an on/off flag, stored under the feature_flag table
 * name; its getter and setter pass the flag through ModelUtils.notNull.
 */
package com.gallarix.core.model;

/**
 * Class to hold simple FeatureFlag
 */
@Deprecated
public class FeatureFlagModel {

    public static final String TABLE_NAME = "feature_flag";

    public Long id;

    /**
     * The identifier name of the feature
     */
    public String key;

    /**
     * The current flag (true or false) for the feature
     */
    private Boolean value;

    public FeatureFlagModel() {}

    public FeatureFlagModel(String key, boolean enabled) {
        this.key = key;
        this.value = enabled;
    }

    /**
     * Copies key and value from the other model into this one; id is left as it was.
     */
    public void clone(FeatureFlagModel featureFlag) {
        key = featureFlag.key;
        value = featureFlag.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeatureFlagModel)) return false;

        FeatureFlagModel that = (FeatureFlagModel) o;

        if (value != that.value) return false;
        // Two models are equal when both value and key match; a null key equals only another null
        // key.
        return key != null ? key.equals(that.key) : that.key == null;
    }

    public Boolean getValue() {
        return ModelUtils.notNull(value);
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        // Only a TRUE value adds 1, so false and null hash alike.
        result = 31 * result + (Boolean.TRUE.equals(value) ? 1 : 0);
        return result;
    }

    public void setValue(Boolean value) {
        this.value = ModelUtils.notNull(value);
    }

    @Override
    public String toString() {
        return "FeatureFlagModel{" +
                "key='" + key + '\'' +
                ", value=" + value +
                '}';
    }
}
