/*
 * Holds four strings for a policy: its type, black list, white list and user approval, exposed as
 * a DescriptionItem. None of the values is parsed or checked here; they are stored and returned
 * exactly as given.
 */
package com.gallarix.core.model.policy;

public class PolicyDescription implements DescriptionItem {

    private String mType;

    private String mBlackList;

    private String mWhiteList;

    private String mUserApproval;

    /**
     * Leaves all four fields null until the setters run.
     */
    public PolicyDescription() {

    }

    public PolicyDescription(String type,
                             String blackList,
                             String whiteList,
                             String userApproval) {
        this.mType = type;
        this.mBlackList = blackList;
        this.mWhiteList = whiteList;
        this.mUserApproval = userApproval;
    }

    public String getBlackList() {
        return mBlackList;
    }

    /**
     * Always returns the constant "policy", whatever mType holds, so every instance reports the
     * same description type.
     */
    @Override
    public String getDescriptionType() {
        return "policy";
    }

    public String getType() {
        return mType;
    }

    public String getUserApproval() {
        return mUserApproval;
    }

    public String getWhiteList() {
        return mWhiteList;
    }

    public void setBlackList(final String blackList) {
        mBlackList = blackList;
    }

    public void setType(final String type) {
        mType = type;
    }

    public void setUserApproval(final String userApproval) {
        mUserApproval = userApproval;
    }

    public void setWhiteList(final String whiteList) {
        mWhiteList = whiteList;
    }

    @Override
    public String toString() {
        return "PolicyDescription{" +
                "mType='" + mType + '\'' +
                ", mBlackList='" + mBlackList + '\'' +
                ", mWhiteList='" + mWhiteList + '\'' +
                ", mUserApproval='" + mUserApproval + '\'' +
                '}';
    }
}
