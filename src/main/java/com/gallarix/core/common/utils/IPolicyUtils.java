/*
 * Declares policy checks with no implementation here. Checks over many apps take a list or a map
 * of AndroidApp together with a list of BasicThreatModel, and return a boolean. Checks of one app
 * or a local APK return MalwareInfo. Checks of a single attribute or of a device-detected
 * attribute return a BasicThreatModel. What the boolean means, and what the list holds afterwards,
 * is left to implementers.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.model.DeviceDetectedAttributeModel;
import com.gallarix.core.model.policy.AttributeItem;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import com.gallarix.core.shared.model.BasicThreatModel;
import com.gallarix.core.shared.model.MalwareInfo;

import java.util.List;
import java.util.Map;

import apps.AndroidApp;

public interface IPolicyUtils {
  BasicThreatModel checkAttributeThreat(AttributeItem attributeItem, String dataType, String apkHash, boolean isExternal);

  boolean checkInPolicy(List<AndroidApp> androidApps, List<BasicThreatModel> basicThreatModelList);

  MalwareInfo checkInPolicySingleApp(AndroidApp androidApp);

  boolean checkThreatFactors(List<AppThreatFactorsDetails> appThreatFactorsDetailsList, Map<String, AndroidApp> androidApps, List<BasicThreatModel> basicThreatModelList, boolean s);

  BasicThreatModel checkThreatFactorsForDeviceDetectedAttribute(DeviceDetectedAttributeModel deviceDetectedAttribute);

  MalwareInfo checkThreatFactorsLocalApk(AndroidApp androidApp, AppThreatFactorsDetails threatFactorsDetails);

  MalwareInfo checkThreatFactorsSingleApp(AndroidApp androidApp, AppThreatFactorsDetails threatFactorsDetails);
}
