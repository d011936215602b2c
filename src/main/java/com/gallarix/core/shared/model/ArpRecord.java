/*
 * Holds the gateway details for one network as five plain values: names, gateway address and MAC,
 * plus a last-update timestamp. It is a mutable bean with value equality over every field.
 */
package com.gallarix.core.shared.model;

public class ArpRecord
{
  private String mSsid;
  private String mBssid;
  private String mGatewayIp;
  private String mGatewayMac;
  private long mLastUpdate;

  public ArpRecord()
  {
  }

  /**
   * Stores every argument as given, with no null or format checks.
   */
  public ArpRecord(String ssid, String bssid, String gatewayIp, String gatewayMac, long lastUpdate)
  {
    this.mSsid = ssid;
    this.mBssid = bssid;
    this.mGatewayIp = gatewayIp;
    this.mGatewayMac = gatewayMac;
    this.mLastUpdate = lastUpdate;
  }

  /**
   * Compares all five fields, including mLastUpdate, so two records for the same network that
   * differ only in their timestamp are not equal; null string fields match only null.
   */
  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ArpRecord arpRecord = (ArpRecord) o;

    if (mLastUpdate != arpRecord.mLastUpdate) return false;
    if (mSsid != null ? !mSsid.equals(arpRecord.mSsid) : arpRecord.mSsid != null) return false;
    if (mBssid != null ? !mBssid.equals(arpRecord.mBssid) : arpRecord.mBssid != null) return false;
    if (mGatewayIp != null ? !mGatewayIp.equals(arpRecord.mGatewayIp) : arpRecord.mGatewayIp != null)
      return false;
    return mGatewayMac != null ? mGatewayMac.equals(arpRecord.mGatewayMac) : arpRecord.mGatewayMac == null;
  }

  public String getBssid()
  {
    return mBssid;
  }

  public String getGatewayIp()
  {
    return mGatewayIp;
  }

  public String getGatewayMac()
  {
    return mGatewayMac;
  }

  public long getLastUpdate()
  {
    return mLastUpdate;
  }

  public String getSsid()
  {
    return mSsid;
  }

  /**
   * Combines the same five fields with the 31-multiplier scheme, keeping it consistent with
   * equals.
   */
  @Override
  public int hashCode()
  {
    int result = mSsid != null ? mSsid.hashCode() : 0;
    result = 31 * result + (mBssid != null ? mBssid.hashCode() : 0);
    result = 31 * result + (mGatewayIp != null ? mGatewayIp.hashCode() : 0);
    result = 31 * result + (mGatewayMac != null ? mGatewayMac.hashCode() : 0);
    // XOR of the upper and lower halves folds the 64-bit timestamp into the int hash.
    result = 31 * result + (int) (mLastUpdate ^ (mLastUpdate >>> 32));
    return result;
  }

  public void setBssid(String bssid)
  {
    this.mBssid = bssid;
  }

  public void setGatewayIp(String gatewayIp)
  {
    this.mGatewayIp = gatewayIp;
  }

  public void setGatewayMac(String gatewayMac)
  {
    this.mGatewayMac = gatewayMac;
  }

  public void setLastUpdate(long lastUpdate)
  {
    this.mLastUpdate = lastUpdate;
  }

  public void setSsid(String ssid)
  {
    this.mSsid = ssid;
  }

  /**
   * Prints the raw field names with each string quoted, so a null field appears as 'null'.
   */
  @Override
  public String toString()
  {
    return "ArpRecord{" +
            "mSsid='" + mSsid + '\'' +
            ", mBssid='" + mBssid + '\'' +
            ", mGatewayIp='" + mGatewayIp + '\'' +
            ", mGatewayMac='" + mGatewayMac + '\'' +
            ", mLastUpdate=" + mLastUpdate +
            '}';
  }
}
