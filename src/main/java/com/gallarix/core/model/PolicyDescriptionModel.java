/*
 * Holds one policy description, namely a type and black-list, white-list and user-approval
 * strings, plus a Long id and a table name for storage. It is built directly, from a
 * PolicyDescription, or by copying another model. Equality is not overridden, so instances compare
 * by identity.
 */
package com.gallarix.core.model;

import com.gallarix.core.model.policy.PolicyDescription;

/**
 * Policy description object
 *
 */
public class PolicyDescriptionModel {

    /**
     * Table Unique name identifier
     */
    public static final String TABLE_NAME = "policy_descriptions";

    /**
     * Data members
     */
    public Long id;
    public String type;
    public String blackList;
    public String whiteList;
    public String userApproval;

    public static final String TYPE_APPLICATION = "Application";

    public PolicyDescriptionModel() {
    }

    public PolicyDescriptionModel(final String type, final String blackList, final String whiteList, final String userApproval) {
        super();
        this.type = type;
        this.blackList = blackList;
        this.whiteList = whiteList;
        this.userApproval = userApproval;
    }

    /**
     * Copies the four strings from the given PolicyDescription through its getters; a null
     * argument throws NullPointerException.
     */
    public PolicyDescriptionModel(PolicyDescription pdc) {
        this.type = pdc.getType();
        this.blackList = pdc.getBlackList();
        this.whiteList = pdc.getWhiteList();
        this.userApproval = pdc.getUserApproval();
    }

    /**
     * Copies the four strings but leaves id alone, so the receiver keeps its own storage identity.
     */
    public void clone(PolicyDescriptionModel model) {
        this.type = model.type;
        this.blackList = model.blackList;
        this.whiteList = model.whiteList;
        this.userApproval = model.userApproval;
    }

    @Override
    public String toString() {
        return "PolicyDescriptionModel{" +
                "type='" + type + '\'' +
                ", blackList='" + blackList + '\'' +
                ", whiteList='" + whiteList + '\'' +
                ", userApproval='" + userApproval + '\'' +
                '}';
    }
}
