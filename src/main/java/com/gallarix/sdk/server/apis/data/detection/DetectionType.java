/*
 * A serializable pair of a detection type name and a nullable enabled flag, filled in through
 * setters. Equality and hash code are both built from the same two fields. Changing either field
 * while an instance sits in a hash-based set or map changes its hash code.
 */
package com.gallarix.sdk.server.apis.data.detection;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Keep
public class DetectionType implements Serializable {

    private static final long serialVersionUID = -2820067949066526218L;

    /**
     * A Boolean rather than a boolean, so null can mean the flag was never set. EqualsBuilder
     * treats two nulls as equal.
     */
    private Boolean enabled;
    private String type;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        if (!(obj instanceof DetectionType)) {
            return false;
        }
        DetectionType other = (DetectionType) obj;
        return new EqualsBuilder()
                .append(enabled, other.enabled)
                .append(type, other.type)
                .isEquals();
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(enabled)
                .append(type)
                .toHashCode();
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(String type) {
        this.type = type;
    }
}
