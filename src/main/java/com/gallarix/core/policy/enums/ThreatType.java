/*
 * Plain enum of seven threat kinds, with no fields or methods.
 */
package com.gallarix.core.policy.enums;

public enum ThreatType
{
  APPLICATION,
  APK,
  PROPERTY,
  LOCAL_FILE,
  NETWORK_CERTIFICATE,
  DEVICE_DETECTED_ATTRIBUTE,
  ATO_ALERT;
  ;
}
