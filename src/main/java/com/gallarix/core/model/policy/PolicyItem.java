/*
 * Base for policy entries: stores one policy string and leaves each subclass to report its
 * PolicyItemType.
 */
package com.gallarix.core.model.policy;

import com.gallarix.core.policy.enums.PolicyItemType;

public abstract class PolicyItem {

    public String mPolicy;

    public PolicyItem() {
    }

    public PolicyItem(String policy) {
        mPolicy = policy;
    }

    public String getPolicy() {
        return mPolicy;
    }

    public void setPolicy(String policy) {
        mPolicy = policy;
    }

    public abstract PolicyItemType getType();

    @Override
    public String toString() {
        // A null policy prints as "null", but getType() must be non-null or this throws.
        return String.format("type: %s\n policy: %s", getType().toString(), mPolicy == null ? "null" : mPolicy);
    }
}
