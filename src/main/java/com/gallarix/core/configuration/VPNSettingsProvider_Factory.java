/*
 * Dagger factory for VPNSettingsProvider. get() takes a PersistenceManager and an AES256Cipher
 * from the stored providers and passes them to newInstance, which runs the VPNSettingsProvider
 * constructor. That constructor checks for, and may read and decrypt, the settings file, so each
 * get() call repeats that work.
 */
package com.gallarix.core.configuration;

import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.common.utils.AES256Cipher;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VPNSettingsProvider_Factory implements Factory<VPNSettingsProvider> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<AES256Cipher> cryptorProvider;

  public VPNSettingsProvider_Factory(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<AES256Cipher> cryptorProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.cryptorProvider = cryptorProvider;
  }

  @Override
  public VPNSettingsProvider get() {
    // The persistence provider is asked before the cipher provider, matching the constructor's
    // parameter order.
    return newInstance(persistenceManagerProvider.get(), cryptorProvider.get());
  }

  public static VPNSettingsProvider_Factory create(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<AES256Cipher> cryptorProvider) {
    return new VPNSettingsProvider_Factory(persistenceManagerProvider, cryptorProvider);
  }

  public static VPNSettingsProvider newInstance(
      PersistenceManager persistenceManager, AES256Cipher cryptor) {
    return new VPNSettingsProvider(persistenceManager, cryptor);
  }
}
