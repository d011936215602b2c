/*
 * Flat storage row for one VPN mitigation, named for the urlf_vpn_mitigation table. It is built
 * either from explicit values or from an UrlfVpnMitigationItem plus a risk level. The id field is
 * the row key and is left out of equals and hashCode, so two rows with the same content compare
 * equal whatever their ids.
 */
package com.gallarix.core.model.urlf;

public class UrlfVpnMitigationModel {
    public static final String TABLE_NAME = "urlf_vpn_mitigation";

    /**
     * Row key. Neither constructor sets it, and toString is the only method here that reads it.
     */
    public Long id;

    public Integer mVpnMitigationId;
    public String mDomain;
    public String mRiskLevel;
    public Boolean mHasDomain;

    public UrlfVpnMitigationModel() {
    }

    public UrlfVpnMitigationModel(int vpnMitigationId, String domain, String riskLevel, boolean hasDomain) {
        this.mVpnMitigationId = vpnMitigationId;
        this.mDomain = domain;
        this.mRiskLevel = riskLevel;
        this.mHasDomain = hasDomain;
    }

    public UrlfVpnMitigationModel(UrlfVpnMitigationItem data, String riskLevel) {
        this.mVpnMitigationId = data.getId();
        this.mDomain = data.hasDomain() ? data.getIp() : data.toCIDR();
        this.mHasDomain = data.hasDomain();
        this.mRiskLevel = riskLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UrlfVpnMitigationModel)) return false;

        UrlfVpnMitigationModel that = (UrlfVpnMitigationModel) o;

        if (mVpnMitigationId != null ? !mVpnMitigationId.equals(that.mVpnMitigationId) : that.mVpnMitigationId != null) return false;
        if (mHasDomain != null ? !mHasDomain.equals(that.mHasDomain) : that.mHasDomain != null) return false;
        if (mDomain != null ? !mDomain.equals(that.mDomain) : that.mDomain != null) return false;
        return mRiskLevel != null ? mRiskLevel.equals(that.mRiskLevel) : that.mRiskLevel == null;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + mVpnMitigationId;
        result = 31 * result + (mDomain != null ? mDomain.hashCode() : 0);
        result = 31 * result + (mRiskLevel != null ? mRiskLevel.hashCode() : 0);
        result = 31 * result + (mHasDomain ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UrlfVpnMitigationModel{" +
                "id=" + id +
                ", mVpnMitigationId=" + mVpnMitigationId +
                ", mDomain='" + mDomain + '\'' +
                ", mRiskLevel='" + mRiskLevel + '\'' +
                ", mHasDomain=" + mHasDomain +
                '}';
    }
}
