/*
 * Dagger factory that supplies PolicyUtils instances from seven providers. Four are policy DAOs
 * (action parameters, mitigations, applications and groups), and the others are a GsonUtils, a
 * MalwareDetection and a BasicThreatUtils. The constructor and create() only store the providers.
 * Nothing is resolved until get(), which calls each provider once and passes the results to a new
 * PolicyUtils, so each call yields a separate instance.
 */
package com.gallarix.core.common.utils;

import javax.inject.Provider;
import com.gallarix.core.dao.PolicyActionParamModelDao;
import com.gallarix.core.dao.PolicyApplicationModelDao;
import com.gallarix.core.dao.PolicyGroupModelDao;
import com.gallarix.core.dao.PolicyMitigationModelDao;
import com.gallarix.core.detection.MalwareDetection;
import com.gallarix.core.json.GsonUtils;
import dagger.internal.Factory;

public final class PolicyUtils_Factory implements Factory<PolicyUtils> {
  /**
   * Each field holds a provider rather than the dependency itself, which delays creation until
   * get() and leaves it to the provider whether a shared or new object comes back.
   */
  private final Provider<PolicyActionParamModelDao> policyActionParamModelDaoProvider;
  private final Provider<PolicyMitigationModelDao> policyMitigationModelDaoProvider;
  private final Provider<PolicyApplicationModelDao> policyApplicationModelDaoProvider;
  private final Provider<PolicyGroupModelDao> policyGroupModelDaoProvider;
  private final Provider<GsonUtils> gsonUtilsProvider;
  private final Provider<MalwareDetection> malwareDetectionProvider;
  private final Provider<BasicThreatUtils> basicThreatUtilsProvider;

  public PolicyUtils_Factory(
      Provider<PolicyActionParamModelDao> policyActionParamModelDaoProvider,
      Provider<PolicyMitigationModelDao> policyMitigationModelDaoProvider,
      Provider<PolicyApplicationModelDao> policyApplicationModelDaoProvider,
      Provider<PolicyGroupModelDao> policyGroupModelDaoProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<MalwareDetection> malwareDetectionProvider,
      Provider<BasicThreatUtils> basicThreatUtilsProvider) {
    this.policyActionParamModelDaoProvider = policyActionParamModelDaoProvider;
    this.policyMitigationModelDaoProvider = policyMitigationModelDaoProvider;
    this.policyApplicationModelDaoProvider = policyApplicationModelDaoProvider;
    this.policyGroupModelDaoProvider = policyGroupModelDaoProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.malwareDetectionProvider = malwareDetectionProvider;
    this.basicThreatUtilsProvider = basicThreatUtilsProvider;
  }

  @Override
  public PolicyUtils get() {
    // Arguments are passed in the order the PolicyUtils constructor declares them. All seven types
    // differ, so a mismatched order fails to compile instead of silently swapping dependencies.
    return new PolicyUtils(
        policyActionParamModelDaoProvider.get(),
        policyMitigationModelDaoProvider.get(),
        policyApplicationModelDaoProvider.get(),
        policyGroupModelDaoProvider.get(),
        gsonUtilsProvider.get(),
        malwareDetectionProvider.get(),
        basicThreatUtilsProvider.get());
  }

  public static PolicyUtils_Factory create(
      Provider<PolicyActionParamModelDao> policyActionParamModelDaoProvider,
      Provider<PolicyMitigationModelDao> policyMitigationModelDaoProvider,
      Provider<PolicyApplicationModelDao> policyApplicationModelDaoProvider,
      Provider<PolicyGroupModelDao> policyGroupModelDaoProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<MalwareDetection> malwareDetectionProvider,
      Provider<BasicThreatUtils> basicThreatUtilsProvider) {
    // Static entry point used when the graph is wired; it forwards the providers to the
    // constructor in the same order.
    return new PolicyUtils_Factory(
        policyActionParamModelDaoProvider,
        policyMitigationModelDaoProvider,
        policyApplicationModelDaoProvider,
        policyGroupModelDaoProvider,
        gsonUtilsProvider,
        malwareDetectionProvider,
        basicThreatUtilsProvider);
  }
}
