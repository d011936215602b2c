/*
 * Injects dependencies into an SDKRetrySendMsgHandlerFactory that already exists, as a Dagger
 * MembersInjector. injectMembers runs the same nine steps in the same order as
 * SDKRetrySendMsgHandlerFactory_Factory.get(). It hands parent-class fields to
 * RetrySendMsgHandlerFactoryInjector and sets the subclass field through its own static
 * injectDeviceConfigurationRetrySendMsgHandler. The Factory also calls that static method, so the
 * subclass field is written in one place only. Handler dependencies stay Providers, and only the
 * PersistenceManager is resolved during injection.
 */
package com.gallarix.sdk.retry_msg.impl.retry_msg;

import com.gallarix.core.data.persistence.PersistenceManager;
import com.gallarix.core.retry.AppListRetrySendMsgHandler;
import com.gallarix.core.retry.PolicyRetrySendMsgHandler;
import com.gallarix.core.retry.RetrySendMsgHandlerFactoryInjector;
import com.gallarix.core.retry_msg.impl.GeneralRetrySendMsgHandler;
import com.gallarix.core.retry_msg.impl.ODDRetrySendMsgHandler;
import com.gallarix.core.retry_msg.impl.PropertiesRetrySendMsgHandler;
import com.gallarix.core.retry_msg.impl.RootDetectionRetryHandler;
import com.gallarix.core.retry_msg.impl.ThreatListRetrySendMsgHandler;
import dagger.MembersInjector;
import com.gallarix.sdk.retry_msg.impl.DeviceConfigurationRetrySendMsgHandler;

import javax.inject.Provider;

public final class SDKRetrySendMsgHandlerFactory_MembersInjector
    implements MembersInjector<SDKRetrySendMsgHandlerFactory> {
  /**
   * Held as providers and passed through unchanged, so injection resolves no handler and each
   * later lookup goes back to the provider.
   */
  private final Provider<GeneralRetrySendMsgHandler> generalRetrySendMsgHandlerProvider;

  private final Provider<AppListRetrySendMsgHandler> appListRetrySendMsgHandlerProvider;

  private final Provider<ThreatListRetrySendMsgHandler> threatListRetrySendMsgHandlerProvider;

  private final Provider<PropertiesRetrySendMsgHandler> propertiesRetrySendMsgHandlerProvider;

  private final Provider<RootDetectionRetryHandler> rootDetectionRetryHandlerProvider;

  private final Provider<PolicyRetrySendMsgHandler> policyRetrySendMsgHandlerProvider;

  private final Provider<ODDRetrySendMsgHandler> oddRetrySendMsgHandlerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<DeviceConfigurationRetrySendMsgHandler>
      deviceConfigurationRetrySendMsgHandlerProvider;

  /**
   * Stores providers only; no dependency is touched until injectMembers runs.
   */
  public SDKRetrySendMsgHandlerFactory_MembersInjector(
      Provider<GeneralRetrySendMsgHandler> generalRetrySendMsgHandlerProvider,
      Provider<AppListRetrySendMsgHandler> appListRetrySendMsgHandlerProvider,
      Provider<ThreatListRetrySendMsgHandler> threatListRetrySendMsgHandlerProvider,
      Provider<PropertiesRetrySendMsgHandler> propertiesRetrySendMsgHandlerProvider,
      Provider<RootDetectionRetryHandler> rootDetectionRetryHandlerProvider,
      Provider<PolicyRetrySendMsgHandler> policyRetrySendMsgHandlerProvider,
      Provider<ODDRetrySendMsgHandler> oddRetrySendMsgHandlerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<DeviceConfigurationRetrySendMsgHandler>
          deviceConfigurationRetrySendMsgHandlerProvider) {
    this.generalRetrySendMsgHandlerProvider = generalRetrySendMsgHandlerProvider;
    this.appListRetrySendMsgHandlerProvider = appListRetrySendMsgHandlerProvider;
    this.threatListRetrySendMsgHandlerProvider = threatListRetrySendMsgHandlerProvider;
    this.propertiesRetrySendMsgHandlerProvider = propertiesRetrySendMsgHandlerProvider;
    this.rootDetectionRetryHandlerProvider = rootDetectionRetryHandlerProvider;
    this.policyRetrySendMsgHandlerProvider = policyRetrySendMsgHandlerProvider;
    this.oddRetrySendMsgHandlerProvider = oddRetrySendMsgHandlerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.deviceConfigurationRetrySendMsgHandlerProvider =
        deviceConfigurationRetrySendMsgHandlerProvider;
  }

  @Override
  public void injectMembers(SDKRetrySendMsgHandlerFactory instance) {
    // Same order as the Factory's get(): the parent fields come first, then the subclass field
    // last.
    RetrySendMsgHandlerFactoryInjector.injectGeneralRetrySendMsgHandler(
        instance, generalRetrySendMsgHandlerProvider);
    RetrySendMsgHandlerFactoryInjector.injectAppListRetrySendMsgHandler(
        instance, appListRetrySendMsgHandlerProvider);
    RetrySendMsgHandlerFactoryInjector.injectThreatListRetrySendMsgHandler(
        instance, threatListRetrySendMsgHandlerProvider);
    RetrySendMsgHandlerFactoryInjector.injectPropertiesRetrySendMsgHandler(
        instance, propertiesRetrySendMsgHandlerProvider);
    RetrySendMsgHandlerFactoryInjector.injectRootDetectionRetryHandler(
        instance, rootDetectionRetryHandlerProvider);
    RetrySendMsgHandlerFactoryInjector.injectPolicyRetrySendMsgHandler(
        instance, policyRetrySendMsgHandlerProvider);
    RetrySendMsgHandlerFactoryInjector.injectOddRetrySendMsgHandler(
        instance, oddRetrySendMsgHandlerProvider);
    // Calls persistenceManagerProvider.get() here, so each injectMembers call resolves a
    // PersistenceManager even if the factory never uses it.
    RetrySendMsgHandlerFactoryInjector.injectPersistenceManager(
        instance, persistenceManagerProvider.get());
    // Delegates to the static method below, which the Factory also calls.
    injectDeviceConfigurationRetrySendMsgHandler(
        instance, deviceConfigurationRetrySendMsgHandlerProvider);
  }

  /**
   * Bundles the nine providers, in constructor order, into a new injector typed as
   * MembersInjector.
   */
  public static MembersInjector<SDKRetrySendMsgHandlerFactory> create(
      Provider<GeneralRetrySendMsgHandler> generalRetrySendMsgHandlerProvider,
      Provider<AppListRetrySendMsgHandler> appListRetrySendMsgHandlerProvider,
      Provider<ThreatListRetrySendMsgHandler> threatListRetrySendMsgHandlerProvider,
      Provider<PropertiesRetrySendMsgHandler> propertiesRetrySendMsgHandlerProvider,
      Provider<RootDetectionRetryHandler> rootDetectionRetryHandlerProvider,
      Provider<PolicyRetrySendMsgHandler> policyRetrySendMsgHandlerProvider,
      Provider<ODDRetrySendMsgHandler> oddRetrySendMsgHandlerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<DeviceConfigurationRetrySendMsgHandler>
          deviceConfigurationRetrySendMsgHandlerProvider) {
    return new SDKRetrySendMsgHandlerFactory_MembersInjector(
        generalRetrySendMsgHandlerProvider,
        appListRetrySendMsgHandlerProvider,
        threatListRetrySendMsgHandlerProvider,
        propertiesRetrySendMsgHandlerProvider,
        rootDetectionRetryHandlerProvider,
        policyRetrySendMsgHandlerProvider,
        oddRetrySendMsgHandlerProvider,
        persistenceManagerProvider,
        deviceConfigurationRetrySendMsgHandlerProvider);
  }

  /**
   * Public and static so SDKRetrySendMsgHandlerFactory_Factory can set the package-private field
   * without a MembersInjector instance; it stores the provider, not a handler, so every
   * DEVICE_CONFIGURATION lookup asks the provider again.
   */
  public static void injectDeviceConfigurationRetrySendMsgHandler(
      SDKRetrySendMsgHandlerFactory instance,
      Provider<DeviceConfigurationRetrySendMsgHandler>
          deviceConfigurationRetrySendMsgHandlerProvider) {
    // Plain field write: a null instance throws NullPointerException here, while a null provider
    // is stored and fails only on a later lookup.
    instance.deviceConfigurationRetrySendMsgHandler =
        deviceConfigurationRetrySendMsgHandlerProvider;
  }
}
