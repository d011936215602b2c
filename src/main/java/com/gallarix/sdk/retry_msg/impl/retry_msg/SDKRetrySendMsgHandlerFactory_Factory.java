/*
 * Builds SDKRetrySendMsgHandlerFactory instances for Dagger: get() creates a bare factory through
 * newInstance and then fills in its dependencies in a fixed order. Eight handler dependencies are
 * passed on as Providers, so a handler is resolved only when the factory later asks for it; the
 * PersistenceManager alone is resolved at once with get(). Parent-class fields go through
 * RetrySendMsgHandlerFactoryInjector, and the device-configuration field goes through
 * SDKRetrySendMsgHandlerFactory_MembersInjector, which makes the same calls in its injectMembers.
 * create is the static entry point that bundles the nine providers.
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
import dagger.internal.Factory;
import com.gallarix.sdk.retry_msg.impl.DeviceConfigurationRetrySendMsgHandler;

import javax.inject.Provider;

public final class SDKRetrySendMsgHandlerFactory_Factory
    implements Factory<SDKRetrySendMsgHandlerFactory> {
  /**
   * Providers are held, not values, so building this factory resolves nothing, and every get()
   * call wires a new factory to these same providers.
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
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public SDKRetrySendMsgHandlerFactory_Factory(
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
  public SDKRetrySendMsgHandlerFactory get() {
    // newInstance uses the no-argument constructor, so the injected fields are unset until the
    // calls below run; handing the instance out earlier would leave createRetrySendMsgHandler
    // without its handlers.
    SDKRetrySendMsgHandlerFactory instance =
        newInstance();
    // Parent-class handler fields are filled through RetrySendMsgHandlerFactoryInjector, which
    // receives the Provider itself and not a resolved handler.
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
    // The one dependency resolved now: the PersistenceManager value is injected, not its provider,
    // so persistenceManagerProvider is called once on every get().
    RetrySendMsgHandlerFactoryInjector.injectPersistenceManager(
        instance, persistenceManagerProvider.get());
    // Sets the subclass's own field, the one createRetrySendMsgHandler reads for
    // DEVICE_CONFIGURATION; without this step that field stays null and that category throws
    // NullPointerException.
    SDKRetrySendMsgHandlerFactory_MembersInjector.injectDeviceConfigurationRetrySendMsgHandler(
        instance, deviceConfigurationRetrySendMsgHandlerProvider);
    // Each call returns a distinct factory; whether handlers are shared depends only on the
    // providers passed in.
    return instance;
  }

  /**
   * Takes the nine providers in constructor order and forwards them unchanged.
   */
  public static SDKRetrySendMsgHandlerFactory_Factory create(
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
    return new SDKRetrySendMsgHandlerFactory_Factory(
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
   * Bare construction with no injection; a caller using it directly must run the injection steps
   * itself, for example through SDKRetrySendMsgHandlerFactory_MembersInjector.injectMembers.
   */
  public static SDKRetrySendMsgHandlerFactory
      newInstance() {
    return new SDKRetrySendMsgHandlerFactory();
  }
}
