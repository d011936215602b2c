/*
 * Returns the PackageManager of the Context the provider supplies, by way of
 * AppModule.getPackageManager. providePackageManager throws NullPointerException rather than
 * returning null, and get resolves the Context again on each call.
 */
package app.di;

import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageManagerFactory implements Factory<PackageManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PackageManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Static form that needs no factory instance and takes the module and an already resolved
   * Context.
   */
  public static PackageManager providePackageManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getPackageManager(context));
  }

  public static PackageManagerFactory create(AppModule module,
                                             Provider<Context> contextProvider) {
    return new PackageManagerFactory(module, contextProvider);
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module, contextProvider.get());
  }
}
