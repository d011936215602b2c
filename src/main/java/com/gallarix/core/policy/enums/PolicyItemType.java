/*
 * Maps each policy item kind to the lowercase name used for it in JSON, so text read from JSON can
 * be turned back into a constant.
 */
package com.gallarix.core.policy.enums;

public enum PolicyItemType
{
 APPLICATION("application"),
 BINARY("binary"),
 APPLICATION_CERTIFICATE("certificate"),
 NETWORK_CERTIFICATE("network_certificate"),
 LOCAL_FILE("local_file"),
 UNKNOWN("unknown"); // fallback when no json name matches

  final String mJsonName;

  PolicyItemType(final String name)
  {
    this.mJsonName = name;
  }

  /**
   * Runs a linear scan comparing the stored JSON names, which is case-sensitive; an unmatched name
   * returns UNKNOWN rather than throwing, and so does null, because equals(null) is false.
   */
  public static PolicyItemType fromJsonName(final String jsonName)
  {
    for (PolicyItemType type : PolicyItemType.values())
    {
      if (type.getJsonName().equals(jsonName))
      {
        return type;
      }
    }

    return UNKNOWN;
  }

  public String getJsonName()
  {
    return mJsonName;
  }

  @Override
  public String toString()
  {
    return name();
  }
};
