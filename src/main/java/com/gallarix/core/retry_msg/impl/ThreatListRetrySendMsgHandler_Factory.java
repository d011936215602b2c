/*
 * Dagger factory that builds ThreatListRetrySendMsgHandler from eleven javax.inject providers. The
 * constructor and create only store the providers, and nothing is resolved until get(). get()
 * pulls one value from each provider and forwards them through newInstance to the handler's
 * constructor. newInstance can also be called directly with ready-made dependencies, bypassing the
 * providers. The argument order is the same in every method and must match the handler's
 * constructor.
 */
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
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, so the object graph calls get() whenever it needs a handler.
 * This class keeps no handler instance of its own.
 */
public final class ThreatListRetrySendMsgHandler_Factory implements Factory<ThreatListRetrySendMsgHandler> {
  /**
   * One provider per constructor dependency; each is held, not invoked, until get() runs.
   */
  private final Provider<Utils> utilsProvider;
  private final Provider<MalwareDetection> malwareDetectionProvider;
  private final Provider<PersistenceManager> persistenceManagerProvider;
  private final Provider<FastAnalysisTracker> fastAnalysisTrackerProvider;
  private final Provider<IPolicyUtils> policyUtilsProvider;
  private final Provider<ThreatFactorsApiHandler> threatFactorsApiHandlerProvider;
  private final Provider<AppThreatFactorsUtils> appThreatFactorsUtilsProvider;
  private final Provider<WorkingIndicatorManager> workingIndicatorManagerProvider;
  private final Provider<IJobEnqueue> jobEnqueueProvider;
  private final Provider<ThreatsProcessor> threatsProcessorProvider;
  private final Provider<GsonUtils> gsonUtilsProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers no dependency
   * creation and cannot fail on a missing binding at this point.
   */
  public ThreatListRetrySendMsgHandler_Factory(Provider<Utils> utilsProvider,
      Provider<MalwareDetection> malwareDetectionProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<FastAnalysisTracker> fastAnalysisTrackerProvider,
      Provider<IPolicyUtils> policyUtilsProvider,
      Provider<ThreatFactorsApiHandler> threatFactorsApiHandlerProvider,
      Provider<AppThreatFactorsUtils> appThreatFactorsUtilsProvider,
      Provider<WorkingIndicatorManager> workingIndicatorManagerProvider,
      Provider<IJobEnqueue> jobEnqueueProvider, Provider<ThreatsProcessor> threatsProcessorProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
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
   * Resolves every provider on each call and returns a new handler each time. Whether the
   * dependencies themselves are shared between handlers depends on how each provider is bound.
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
   * Static entry point equivalent to the constructor, taking the same providers in the same order.
   */
  public static ThreatListRetrySendMsgHandler_Factory create(Provider<Utils> utilsProvider,
      Provider<MalwareDetection> malwareDetectionProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<FastAnalysisTracker> fastAnalysisTrackerProvider,
      Provider<IPolicyUtils> policyUtilsProvider,
      Provider<ThreatFactorsApiHandler> threatFactorsApiHandlerProvider,
      Provider<AppThreatFactorsUtils> appThreatFactorsUtilsProvider,
      Provider<WorkingIndicatorManager> workingIndicatorManagerProvider,
      Provider<IJobEnqueue> jobEnqueueProvider, Provider<ThreatsProcessor> threatsProcessorProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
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
   * Builds the handler straight from already-resolved dependencies; get() delegates here after
   * resolving its providers.
   */
  public static ThreatListRetrySendMsgHandler newInstance(Utils utils,
      MalwareDetection malwareDetection, PersistenceManager persistenceManager,
      FastAnalysisTracker fastAnalysisTracker, IPolicyUtils policyUtils,
      ThreatFactorsApiHandler threatFactorsApiHandler,
      AppThreatFactorsUtils appThreatFactorsUtils,
      WorkingIndicatorManager workingIndicatorManager, IJobEnqueue jobEnqueue,
      ThreatsProcessor threatsProcessor, GsonUtils gsonUtils) {
    // Arguments are passed by position, so any change to the handler's constructor signature must
    // be mirrored here, in get(), in create() and in the field list.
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
