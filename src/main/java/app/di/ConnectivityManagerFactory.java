/*
 * Looks up the ConnectivityManager system service for the Context the provider supplies, via
 * AppModule.getConnectivityManager. A null lookup makes provideConnectivityManager throw
 * NullPointerException instead of returning null.
 */
package app.di;

import android.content.Context;
import android.net.ConnectivityManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManager provideConnectivityManager(AppModule instance,
                                                               Context context) {
    // getSystemService can return null, and the check turns that into an immediate failure where
    // the value is injected.
    return Preconditions.checkNotNull(instance.getConnectivityManager(context));
  }

  public static ConnectivityManagerFactory create(AppModule module,
                                                  Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(module, contextProvider);
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module, contextProvider.get());
  }
}
