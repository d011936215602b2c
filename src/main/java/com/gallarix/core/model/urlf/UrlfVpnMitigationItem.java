/*
 * One VPN mitigation entry as carried in JSON: an id, an address-or-domain string under "ip", and
 * a mask length. A mask length of zero marks the entry as a domain, and any other value marks an
 * address range. For a range, toCIDR joins address and mask into CIDR text. UrlfVpnMitigationModel
 * relies on this split when it flattens an item into a row.
 */
package com.gallarix.core.model.urlf;

import com.google.gson.annotations.SerializedName;

public class UrlfVpnMitigationItem {

    @SerializedName("id")
    private int mId;
    @SerializedName("ip")
    private String mIp;
    @SerializedName("mask")
    private int mMaskLength;

    public UrlfVpnMitigationItem() {
    }

    public UrlfVpnMitigationItem(int id, String value, int maskLength) {
        mId = id;
        mIp = value;
        mMaskLength = maskLength;
    }

    /**
     * Domain entries get id 0 and mask 0, and the zero mask is what makes hasDomain report true.
     */
    public UrlfVpnMitigationItem(String domain) {
        mId = 0;
        mIp = domain;
        mMaskLength = 0;
    }

    public int getId() {
        return mId;
    }

    public String getIp() {
        return mIp;
    }

    public int getMaskLength() {
        return mMaskLength;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setIp(String mIp) {
        this.mIp = mIp;
    }

    public void setMaskLength(int mMaskLength) {
        this.mMaskLength = mMaskLength;
    }

    /**
     * The decision rests only on the mask, so an item built with the three-argument constructor
     * and maskLength 0 is also treated as a domain.
     */
    public boolean hasDomain() {
        return mMaskLength == 0;
    }

    public boolean hasCIDR() {
        return !hasDomain();
    }

    public String toCIDR() {
        if (hasDomain()) {
            return null;
        }
        return mIp + "/" + mMaskLength;
    }

    @Override
    public String toString() {
        return "UrlfVpnMitigationItem{" +
                "mId=" + mId +
                ", mIp='" + mIp + '\'' +
                ", mMaskLength=" + mMaskLength +
                '}';
    }

    /**
     * Equality compares the same three fields that hashCode mixes, so equal items always hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UrlfVpnMitigationItem)) return false;

        UrlfVpnMitigationItem that = (UrlfVpnMitigationItem) o;

        if (mId != that.mId) return false;
        if (mMaskLength != that.mMaskLength) return false;
        return mIp != null ? mIp.equals(that.mIp) : that.mIp == null;
    }

    @Override
    public int hashCode() {
        int result = mId;
        result = 31 * result + (mIp != null ? mIp.hashCode() : 0);
        result = 31 * result + mMaskLength;
        return result;
    }
}
