/*
 * Builds ServerDetectedAttributesRetrySendMsgHandler instances for dagger from seven providers
 * kept in final fields. The constructor and create only store the providers. Each get call
 * resolves all seven in the handler constructor's parameter order and builds a new handler, so the
 * field order, parameter lists and handler signature must line up.
 */
package com.gallarix.core.retry_msg.impl;

import javax.inject.Provider;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.PropertiesUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.components.detection.policy.attributes.AttributesManager;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.server.apis.GetServerDetectedAttributesApiMethod;
import dagger.internal.Factory;

/**
 * Implements dagger's Factory. It caches nothing, so repeated get calls return distinct handler
 * objects.
 */
public final class ServerDetectedAttributesRetrySendMsgHandler_Factory implements Factory<ServerDetectedAttributesRetrySendMsgHandler> {
  private final Provider<Utils> utilsProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<PropertiesUtils> propertiesUtilsProvider;

  private final Provider<IPolicyUtils> policyUtilsProvider;

  private final Provider<ThreatsProcessor> threatsProcessorProvider;

  /**
   * Supplies the API method object that the handler uses for its server request on every message.
   */
  private final Provider<GetServerDetectedAttributesApiMethod> getServerDetectedAttributesApiMethodProvider;

  /**
   * Supplies the manager that the handler resets when handling a message fails.
   */
  private final Provider<AttributesManager> attributesManagerProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get runs.
   */
  public ServerDetectedAttributesRetrySendMsgHandler_Factory(
      Provider<Utils> utilsProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<PropertiesUtils> propertiesUtilsProvider,
      Provider<IPolicyUtils> policyUtilsProvider,
      Provider<ThreatsProcessor> threatsProcessorProvider,
      Provider<GetServerDetectedAttributesApiMethod> getServerDetectedAttributesApiMethodProvider,
      Provider<AttributesManager> attributesManagerProvider) {
    this.utilsProvider = utilsProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.propertiesUtilsProvider = propertiesUtilsProvider;
    this.policyUtilsProvider = policyUtilsProvider;
    this.threatsProcessorProvider = threatsProcessorProvider;
    this.getServerDetectedAttributesApiMethodProvider = getServerDetectedAttributesApiMethodProvider;
    this.attributesManagerProvider = attributesManagerProvider;
  }

  @Override
  public ServerDetectedAttributesRetrySendMsgHandler get() {
    // Resolves every provider in the handler constructor's order on each call. If any provider
    // throws, the exception reaches the caller and no handler is returned.
    return new ServerDetectedAttributesRetrySendMsgHandler(utilsProvider.get(), persistenceManagerProvider.get(), propertiesUtilsProvider.get(), policyUtilsProvider.get(), threatsProcessorProvider.get(), getServerDetectedAttributesApiMethodProvider.get(), attributesManagerProvider.get());
  }

  /**
   * Static counterpart of the public constructor with the same parameter order, for component code
   * that builds factories.
   */
  public static ServerDetectedAttributesRetrySendMsgHandler_Factory create(
      Provider<Utils> utilsProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<PropertiesUtils> propertiesUtilsProvider,
      Provider<IPolicyUtils> policyUtilsProvider,
      Provider<ThreatsProcessor> threatsProcessorProvider,
      Provider<GetServerDetectedAttributesApiMethod> getServerDetectedAttributesApiMethodProvider,
      Provider<AttributesManager> attributesManagerProvider) {
    // Passes the providers through unchecked, so a null provider fails only on the first get call.
    return new ServerDetectedAttributesRetrySendMsgHandler_Factory(utilsProvider, persistenceManagerProvider, propertiesUtilsProvider, policyUtilsProvider, threatsProcessorProvider, getServerDetectedAttributesApiMethodProvider, attributesManagerProvider);
  }
}
