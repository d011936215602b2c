/*
 * Holds one detected device attribute as a plain record with public fields, including message
 * fields and a client identifier, for the table named by TABLE_NAME. Only the event timestamp is
 * private, and its getter and setter pass it through ModelUtils.notNull. equals and hashCode cover
 * the same fourteen fields, id included, through the Commons Lang builders, so they stay
 * consistent with each other.
 */
package com.gallarix.core.model;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeviceDetectedAttributeModel {

    public static final String TABLE_NAME = "device_detected_attribute";

    /**
     * Included in equals and hashCode, so two objects with the same content but different ids, or
     * one with a null id, are not equal.
     */
    public Long id;

    public String mAttributeId;
    public String mType;
    public String mValue;
    public String mState;
    public List<String> mThreatFactors;
    private Long mEventTimestamp;
    public String mThreatId;

    public String mMsgAddress;
    public String mMsgDate;
    public String mMsgType;
    public String mMsgThreadId;
    public List<String> mMsgURLs;

    public String mClientIdentifier;

    /**
     * Leaves every field null, the timestamp included; the getter still routes that null through
     * ModelUtils.notNull.
     */
    public DeviceDetectedAttributeModel() {
        super();
    }

    /**
     * Sets six fields through init; id, mThreatId, mClientIdentifier and all message fields stay
     * null.
     */
    public DeviceDetectedAttributeModel(final String type, final String id, final String value, final String state, final List<String> threatFactors, long eventTimestamp) {
        init(type, id, value, state, threatFactors, eventTimestamp);
    }

    /**
     * Assigns the primitive timestamp straight to the Long field by autoboxing, without the
     * ModelUtils.notNull call the setter uses. The list is stored by reference, so later changes
     * to the caller's list show up here.
     */
    private void init(String type, String id, String value, String state, List<String> threatFactors, long eventTimestamp) {
        mType = type;
        mAttributeId = id;
        mValue = value;
        mState = state;
        mThreatFactors = threatFactors;
        mEventTimestamp = eventTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceDetectedAttributeModel model = (DeviceDetectedAttributeModel) o;
        // Lists compare through their own equals, so mThreatFactors and mMsgURLs match only with
        // the same elements in the same order.
        return new EqualsBuilder()
                .append(id, model.id)
                .append(mAttributeId, model.mAttributeId)
                .append(mType, model.mType)
                .append(mValue, model.mValue)
                .append(mState, model.mState)
                .append(mThreatFactors, model.mThreatFactors)
                .append(mEventTimestamp, model.mEventTimestamp)
                .append(mThreatId, model.mThreatId)
                .append(mMsgThreadId, model.mMsgThreadId)
                .append(mMsgAddress, model.mMsgAddress)
                .append(mMsgDate, model.mMsgDate)
                .append(mMsgURLs, model.mMsgURLs)
                .append(mMsgType, model.mMsgType)
                .append(mClientIdentifier, model.mClientIdentifier)
                .isEquals();
    }

    public Long getEventTimestamp() {
        return ModelUtils.notNull(mEventTimestamp);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero, as 17 and 37 are; the fields
        // are appended in the same order as in equals.
        return new HashCodeBuilder(17, 37).append(id).append(mAttributeId).append(mType).append(mValue).append(mState).append(mThreatFactors).append(mEventTimestamp).append(mThreatId).append(mMsgThreadId).append(mMsgAddress).append(mMsgDate).append(mMsgURLs).append(mMsgType).append(mClientIdentifier).toHashCode();
    }

    public void setEventTimestamp(Long mEventTimestamp) {
        this.mEventTimestamp = ModelUtils.notNull(mEventTimestamp);
    }

    @Override
    public String toString() {
        // Prints the raw mEventTimestamp field rather than the getter's result.
        return "DeviceDetectedAttributeModel{" +
                "id=" + id +
                ", mAttributeId='" + mAttributeId + '\'' +
                ", mType='" + mType + '\'' +
                ", mValue='" + mValue + '\'' +
                ", mState='" + mState + '\'' +
                ", mThreatFactors=" + mThreatFactors +
                ", mEventTimestamp=" + mEventTimestamp +
                ", mThreatId='" + mThreatId + '\'' +
                ", mMsgThreadId='" + mMsgThreadId + '\'' +
                ", mMsgAddress='" + mMsgAddress + '\'' +
                ", mMsgDate='" + mMsgDate + '\'' +
                ", mMsgURLs=" + mMsgURLs +
                ", mMsgType='" + mMsgType + '\'' +
                ", mClientIdentifier='" + mClientIdentifier + '\'' +
                '}';
    }
}
