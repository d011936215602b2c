/*
 * Holds the details of one installed app as a mutable, Serializable record, along with its
 * certificate and split lists. The full constructor enforces the required strings, while the
 * setters, apart from setInstaller, store whatever they are given. addIndicators builds a JSON
 * document in deviceIndicators by appending entries to a "device_indicators" array. equals and
 * hashCode cover identity and install fields only, so size, lastSigTime, fingerprints and
 * appSplitList never affect equality.
 */
package com.gallarix.core.shared.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import collections.ListUtils;

import app.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringUtils;

public class AppBasicInfo implements Serializable
{

  /**
   * Stored or transmitted instances only deserialize while this value matches, so change it only
   * when the serialized form is meant to break.
   */
  private static final long serialVersionUID = -1103396643937984340L;
  private String apkLocation;
  private String appID;
  private String installer;
  private String name;
  private String packageName;
  private String version;
  private String deviceIndicators;
  private long installTime;
  private long size;
  private long lastSigTime;
  /**
   * Starts as an empty list for the no-arg constructor; the full constructor replaces it with the
   * caller's list as given, and that list may be null.
   */
  private List<CertDetails> fingerprints = new ArrayList<>();
  private int uid;
  private List<AppSplit> appSplitList = new ArrayList<>();

  public AppBasicInfo()
  {

  }

  /**
   * Throws NullPointerException naming the field when name, version, appID or packageName is null.
   * A null installer becomes "", a null apkLocation is stored as a null path, and a null
   * appSplitList becomes a new empty list; fingerprints is kept exactly as passed.
   */
  public AppBasicInfo(final String name, final String version, final String appID,
                      final String packageName, final File apkLocation, String installer,
                      final long installTime, final long size, final List<CertDetails> fingerprints,
                      final long lastSigTime, final int uid, final List<AppSplit> appSplitList)
  {
    if (name == null)
    {
      throw new NullPointerException("name");
    }
    if (version == null)
    {
      throw new NullPointerException("version");
    }
    if (appID == null)
    {
      throw new NullPointerException("appId");
    }
    if (packageName == null)
    {
      throw new NullPointerException("packageName");
    }
    if (installer == null)
    {
      installer = "";
    }
    this.name = name;
    this.version = version;
    this.appID = appID;
    this.packageName = packageName;
    this.apkLocation = apkLocation != null ? apkLocation.getPath() : null;
    this.installer = installer;
    this.installTime = installTime;
    this.size = size;
    this.fingerprints = fingerprints;
    this.lastSigTime = lastSigTime;
    this.uid = uid;
    if (appSplitList == null)
    {
      this.appSplitList = new ArrayList<>();
    }
    else
    {
      this.appSplitList = appSplitList;
    }
  }

  /**
   * Each string must parse as a JSON object. Any parse failure is caught and logged, and because
   * deviceIndicators is reassigned only at the end, a bad entry leaves the stored text unchanged.
   * For example, starting from empty with ["{\"a\":1}"], the result is
   * {"device_indicators":[{"a":1}]}, and a second call with ["{\"b\":2}"] appends to give
   * [{"a":1},{"b":2}].
   */
  public void addIndicators(List<String> indicators)
  {
    try
    {
      if (ListUtils.isNotEmpty(indicators))
      {
        JSONObject jsonObject;
        // Empty text starts a fresh document; otherwise the existing text is parsed, so it must
        // already be a valid JSON object.
        if (StringUtils.isEmpty(deviceIndicators))
        {
          jsonObject = new JSONObject("{\"device_indicators\": []}");
        }
        else
        {
          jsonObject = new JSONObject(deviceIndicators);
        }
        // optJSONArray returns null when the key is missing or holds a non-array value; in that
        // case putOpt stores a new array under the key, replacing any such value.
        JSONArray jsonArray = jsonObject.optJSONArray("device_indicators");
        if (jsonArray == null)
        {
          jsonArray = new JSONArray();
          jsonObject.putOpt("device_indicators", jsonArray);
        }
        for (String indicator : indicators)
        {
          jsonArray.put(new JSONObject(indicator));
        }
        // Re-serializes the whole document only after every indicator has been appended
        // successfully.
        deviceIndicators = jsonObject.toString();
      }
    }
    catch (Exception ex)
    {
      Logger.error("Failed to add indicators", ex);
    }
  }

  /**
   * Compares apkLocation, appID, installTime, installer, name, packageName, version,
   * deviceIndicators and uid, treating two nulls as equal. The getClass check means a subclass
   * instance never equals a base instance.
   */
  @Override
  public boolean equals(final Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    if (getClass() != obj.getClass())
    {
      return false;
    }
    final AppBasicInfo other = (AppBasicInfo) obj;
    if (apkLocation == null)
    {
      if (other.apkLocation != null)
      {
        return false;
      }
    }
    else if (!apkLocation.equals(other.apkLocation))
    {
      return false;
    }
    if (appID == null)
    {
      if (other.appID != null)
      {
        return false;
      }
    }
    else if (!appID.equals(other.appID))
    {
      return false;
    }
    if (installTime != other.installTime)
    {
      return false;
    }
    if (installer == null)
    {
      if (other.installer != null)
      {
        return false;
      }
    }
    else if (!installer.equals(other.installer))
    {
      return false;
    }
    if (name == null)
    {
      if (other.name != null)
      {
        return false;
      }
    }
    else if (!name.equals(other.name))
    {
      return false;
    }
    if (packageName == null)
    {
      if (other.packageName != null)
      {
        return false;
      }
    }
    else if (!packageName.equals(other.packageName))
    {
      return false;
    }
    if (version == null)
    {
      if (other.version != null)
      {
        return false;
      }
    }
    else if (!version.equals(other.version))
    {
      return false;
    }
    if (deviceIndicators == null)
    {
      if (other.deviceIndicators != null)
      {
        return false;
      }
    }
    else if (!deviceIndicators.equals(other.deviceIndicators))
    {
      return false;
    }
    if (uid != other.uid)
    {
      return false;
    }
    return true;
  }

  public String getApkLocation()
  {
    return apkLocation;
  }

  public String getAppID()
  {
    return appID;
  }

  public List<AppSplit> getAppSplitList()
  {
    return appSplitList;
  }

  public String getDeviceIndicators()
  {
    return deviceIndicators;
  }

  public List<CertDetails> getFingerprints()
  {
    return fingerprints;
  }

  public long getInstallTime()
  {
    return installTime;
  }

  public String getInstaller()
  {
    return installer;
  }

  public long getLastSigTime()
  {
    return lastSigTime;
  }

  public String getName()
  {
    return name;
  }

  public String getPackageName()
  {
    return packageName;
  }

  public long getSize()
  {
    return size;
  }

  public int getUid()
  {
    return uid;
  }

  public String getVersion()
  {
    return version;
  }

  /**
   * Hashes the same fields as equals except uid; leaving a field out keeps equal objects hashing
   * equally. Any field added to equals later can be added here only if equals also compares it.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((apkLocation == null) ? 0 : apkLocation.hashCode());
    result = prime * result + ((appID == null) ? 0 : appID.hashCode());
    // XOR of the high and low 32 bits folds the long into an int, so both halves affect the hash.
    result = prime * result + (int) (installTime ^ (installTime >>> 32));
    result = prime * result + ((installer == null) ? 0 : installer.hashCode());
    result = prime * result + ((name == null) ? 0 : name.hashCode());
    result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
    result = prime * result + ((version == null) ? 0 : version.hashCode());
    result = prime * result + ((deviceIndicators == null) ? 0 : deviceIndicators.hashCode());
    return result;
  }

  /**
   * Unlike the constructor, this and the other plain setters accept null without checking.
   */
  public void setApkLocation(final String apkLocation)
  {
    this.apkLocation = apkLocation;
  }

  public void setAppID(final String appID)
  {
    this.appID = appID;
  }

  public void setAppSplitList(final List<AppSplit> appSplitList)
  {
    this.appSplitList = appSplitList;
  }

  public void setDeviceIndicators(final String deviceIndicators)
  {
    this.deviceIndicators = deviceIndicators;
  }

  public void setFingerprints(final List<CertDetails> fingerprints)
  {
    this.fingerprints = fingerprints;
  }

  public void setInstallTime(final long installTime)
  {
    this.installTime = installTime;
  }

  /**
   * Applies the constructor's rule that installer is never null, mapping null to "".
   */
  public void setInstaller(String installer)
  {
    if (installer == null)
    {
      installer = "";
    }
    this.installer = installer;
  }

  public void setLastSigTime(final long lastSigTime)
  {
    this.lastSigTime = lastSigTime;
  }

  public void setName(final String name)
  {
    this.name = name;
  }

  public void setPackageName(final String packageName)
  {
    this.packageName = packageName;
  }

  public void setSize(final long size)
  {
    this.size = size;
  }

  public void setUid(final int uid)
  {
    this.uid = uid;
  }

  public void setVersion(final String version)
  {
    this.version = version;
  }

  /**
   * deviceIndicators and appSplitList are left out of this text.
   */
  @Override
  public String toString()
  {
    return "AppBasicInfo [name=" + name + ", version=" + version + ", appID=" + appID
            + ", packageName=" + packageName + ", apkLocation=" + apkLocation + ", installer="
            + installer + ", installTime=" + installTime + ", size=" + size + ", lastSigTime="
            + lastSigTime + ", fingerprints=" + fingerprints + ", uid=" + uid + "]";
  }

}
