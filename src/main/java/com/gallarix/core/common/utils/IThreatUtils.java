/*
 * Declares operations on a collection of BasicThreatModel records, with no implementation here.
 * Records are added or updated with a boolean result. They are looked up or deleted by id, by
 * threat type, by type with key lists, or by type with package names, and several queries take a
 * removed flag. markRemoveMalware acts on one record by id. Two helpers parse strings into action
 * parameters and into a ThreatAction list.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.policy.enums.ThreatAction;
import com.gallarix.core.shared.model.BasicThreatModel;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IThreatUtils {
  boolean addToMalwareListIfNotExist(BasicThreatModel basicThreatModel);

  void deleteAll();

  void deleteByThreatIds(List<String> ids);

  void deleteByTypeAndExcludedKeys(String threatType, List<String> excludedKeys);

  void deleteByTypeAndKeys(String threatType, List<String> keys);

  String deleteFromMalwareList(String id);

  void deleteFromMalwareListByType(String threatType);

  List<BasicThreatModel> getDDAMalwareListByType(String threatType);

  BasicThreatModel getFromMalwareListById(String id);

  List<BasicThreatModel> getMalwareList();

  List<BasicThreatModel> getMalwareListByType(String threatType, boolean removed);

  List<BasicThreatModel> getThreatByTypeAndIds(String threatType, Collection<String> ids, boolean removed);

  List<BasicThreatModel> getThreatByTypeAndPackage(String type, Collection<String> packages);

  Map<String, Map<String, String>> jsonToActionParams(String values);

  boolean markRemoveMalware(String threatId);

  List<ThreatAction> stringToThreatActionList(String actionsStr);

  boolean updateInMalwareListIfExist(BasicThreatModel basicThreatModel);
}
