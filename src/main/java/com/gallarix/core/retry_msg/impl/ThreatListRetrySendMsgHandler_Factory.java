package com.gallarix.core.retry_msg.impl;

import com.gallarix.core.common.jobs.IJobEnqueue;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.support.persistence.PersistenceManager;
import com.gallarix.core.analysis.tracking.FastAnalysisTracker;
import com.gallarix.core.json.GsonUtils;
import com.gallarix.core.threats.MalwareDetection;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.threatfactors.ThreatFactorsApiHandler;
import com.gallarix.core.threatfactors.utils.AppThreatFactorsUtils;
import com.gallarix.core.indicator.WorkingIndicatorManager;
import com.gallarix.dagger.internal.Factory;

import m.a.a;

/**
 * Builds a ThreatListRetrySendMsgHandler from its dependency providers. The parameter order here
 * must match the handler's constructor.
 */
public final class ThreatListRetrySendMsgHandler_Factory implements Factory<ThreatListRetrySendMsgHandler> {
  private final a<Utils> utilsProvider;
  private final a<MalwareDetection> malwareDetectionProvider;
  private final a<PersistenceManager> persistenceManagerProvider;
  private final a<FastAnalysisTracker> fastAnalysisTrackerProvider;
  private final a<IPolicyUtils> policyUtilsProvider;
  private final a<ThreatFactorsApiHandler> threatFactorsApiHandlerProvider;
  private final a<AppThreatFactorsUtils> appThreatFactorsUtilsProvider;
  private final a<WorkingIndicatorManager> workingIndicatorManagerProvider;
  private final a<IJobEnqueue> jobEnqueueProvider;
  private final a<ThreatsProcessor> threatsProcessorProvider;
  private final a<GsonUtils> gsonUtilsProvider;

  public ThreatListRetrySendMsgHandler_Factory(a<Utils> utilsProvider,
      a<MalwareDetection> malwareDetectionProvider,
      a<PersistenceManager> persistenceManagerProvider,
      a<FastAnalysisTracker> fastAnalysisTrackerProvider,
      a<IPolicyUtils> policyUtilsProvider,
      a<ThreatFactorsApiHandler> threatFactorsApiHandlerProvider,
      a<AppThreatFactorsUtils> appThreatFactorsUtilsProvider,
      a<WorkingIndicatorManager> workingIndicatorManagerProvider,
      a<IJobEnqueue> jobEnqueueProvider, a<ThreatsProcessor> threatsProcessorProvider,
      a<GsonUtils> gsonUtilsProvider) {
    this.utilsProvider = utilsProvider;
    this.malwareDetectionProvider = malwareDetectionProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.fastAnalysisTrackerProvider = fastAnalysisTrackerProvider;
    this.policyUtilsProvider = policyUtilsProvider;
    this.threatFactorsApiHandlerProvider = threatFactorsApiHandlerProvider;
    this.appThreatFactorsUtilsProvider = appThreatFactorsUtilsProvider;
    this.workingIndicatorManagerProvider = workingIndicatorManagerProvider;
    this.jobEnqueueProvider = jobEnqueueProvider;
    this.threatsProcessorProvider = threatsProcessorProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  /**
   * Resolves every provider again on each call and builds a new handler each time. Nothing is
   * cached.
   */
  @Override
  public ThreatListRetrySendMsgHandler get() {
    return newInstance(
        utilsProvider.get(),
        malwareDetectionProvider.get(),
        persistenceManagerProvider.get(),
        fastAnalysisTrackerProvider.get(),
        policyUtilsProvider.get(),
        threatFactorsApiHandlerProvider.get(),
        appThreatFactorsUtilsProvider.get(),
        workingIndicatorManagerProvider.get(),
        jobEnqueueProvider.get(),
        threatsProcessorProvider.get(),
        gsonUtilsProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static ThreatListRetrySendMsgHandler_Factory create(a<Utils> utilsProvider,
      a<MalwareDetection> malwareDetectionProvider,
      a<PersistenceManager> persistenceManagerProvider,
      a<FastAnalysisTracker> fastAnalysisTrackerProvider,
      a<IPolicyUtils> policyUtilsProvider,
      a<ThreatFactorsApiHandler> threatFactorsApiHandlerProvider,
      a<AppThreatFactorsUtils> appThreatFactorsUtilsProvider,
      a<WorkingIndicatorManager> workingIndicatorManagerProvider,
      a<IJobEnqueue> jobEnqueueProvider, a<ThreatsProcessor> threatsProcessorProvider,
      a<GsonUtils> gsonUtilsProvider) {
    return new ThreatListRetrySendMsgHandler_Factory(
        utilsProvider,
        malwareDetectionProvider,
        persistenceManagerProvider,
        fastAnalysisTrackerProvider,
        policyUtilsProvider,
        threatFactorsApiHandlerProvider,
        appThreatFactorsUtilsProvider,
        workingIndicatorManagerProvider,
        jobEnqueueProvider,
        threatsProcessorProvider,
        gsonUtilsProvider);
  }

  /**
   * Builds the handler directly from resolved dependencies, skipping the providers. Arguments are
   * passed through in constructor order.
   */
  public static ThreatListRetrySendMsgHandler newInstance(Utils utils,
      MalwareDetection malwareDetection, PersistenceManager persistenceManager,
      FastAnalysisTracker fastAnalysisTracker, IPolicyUtils policyUtils,
      ThreatFactorsApiHandler threatFactorsApiHandler,
      AppThreatFactorsUtils appThreatFactorsUtils,
      WorkingIndicatorManager workingIndicatorManager, IJobEnqueue jobEnqueue,
      ThreatsProcessor threatsProcessor, GsonUtils gsonUtils) {
    return new ThreatListRetrySendMsgHandler(
        utils,
        malwareDetection,
        persistenceManager,
        fastAnalysisTracker,
        policyUtils,
        threatFactorsApiHandler,
        appThreatFactorsUtils,
        workingIndicatorManager,
        jobEnqueue,
        threatsProcessor,
        gsonUtils);
  }
}
