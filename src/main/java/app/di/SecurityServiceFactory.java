/*
 * Supplies a ThreatPolicySource that SecurityModule.getStorageModule derives from the
 * AppDatabaseHolder the provider gives. get resolves the holder on each call, and
 * provideSecurityService throws NullPointerException if the module returns null.
 */
package app.di;

import malware.dao.ThreatPolicySource;
import app.database2.AppDatabaseHolder;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityServiceFactory implements Factory<ThreatPolicySource> {
  private final SecurityModule module;

  private final Provider<AppDatabaseHolder> databaseProvider;

  public SecurityServiceFactory(SecurityModule module,
                                Provider<AppDatabaseHolder> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static SecurityServiceFactory create(SecurityModule module,
                                              Provider<AppDatabaseHolder> databaseProvider) {
    return new SecurityServiceFactory(module, databaseProvider);
  }

  public static ThreatPolicySource provideSecurityService(SecurityModule instance,
                                                          AppDatabaseHolder database) {
    // Any failure in resolving the holder happens in databaseProvider.get(), before
    // getStorageModule is called.
    return Preconditions.checkNotNull(instance.getStorageModule(database));
  }

  @Override
  public ThreatPolicySource get() {
    return provideSecurityService(module, databaseProvider.get());
  }
}
