/*
 * Plain holder for one SMS message record, whose id, thread id and date are all kept as strings
 * and tied to the sms_messages table name. Equality and hash code use only the three message
 * fields, not the database id, so two rows with the same values but different ids compare equal
 * and hash alike.
 */
package com.gallarix.core.model;

public class SMSMessagesModel {

    public static final String TABLE_NAME = "sms_messages";

    /**
     * Nullable database key, left out of equals, hashCode and toString.
     */
    public Long id;

    public String mMsgId;

    public String mMsgThreadId;

    public String mMsgDate;

    public SMSMessagesModel() {
    }

    public SMSMessagesModel(String mMsgId, String mMsgThreadId, String mMsgDate) {
        this.mMsgId = mMsgId;
        this.mMsgThreadId = mMsgThreadId;
        this.mMsgDate = mMsgDate;
    }

    private void init(String mMsgId, String mMsgThreadId, String mMsgDate) {
        this.mMsgId = mMsgId;
        this.mMsgThreadId = mMsgThreadId;
        this.mMsgDate = mMsgDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass is never equal to a plain
        // SMSMessagesModel.
        if (o == null || SMSMessagesModel.class != o.getClass()) return false;

        SMSMessagesModel that = (SMSMessagesModel) o;

        if (mMsgId != null ? !mMsgId.equals(that.mMsgId) : that.mMsgId != null) return false;
        if (mMsgThreadId != null ? !mMsgThreadId.equals(that.mMsgThreadId) : that.mMsgThreadId != null) return false;
        return mMsgDate != null ? mMsgDate.equals(that.mMsgDate) : that.mMsgDate == null;

    }

    @Override
    public int hashCode() {
        // Each field is folded in as 31 * result + its hash, and null adds 0. With all three
        // fields null the result stays 0.
        int result = 0;
        result = 31 * result + (mMsgId != null ? mMsgId.hashCode() : 0);
        result = 31 * result + (mMsgThreadId != null ? mMsgThreadId.hashCode() : 0);
        result = 31 * result + (mMsgDate != null ? mMsgDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SMSMessagesModel{" +
                "mMsgId='" + mMsgId + '\'' +
                ", mMsgThreadId='" + mMsgThreadId + '\'' +
                ", mMsgDate='" + mMsgDate + '\'' +
                '}';
    }

    public String getMsgId() {
        return mMsgId;
    }

    public String getMsgThreadId() {
        return mMsgThreadId;
    }

    public String getMsgDate() {
        return mMsgDate;
    }
}
