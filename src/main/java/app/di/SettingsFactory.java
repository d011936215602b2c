/*
 * Provides the OkHttpClient that SecurityModule.createBuilderInstance returns, with no other
 * inputs, and throws NullPointerException on a null return.
 */
package app.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<OkHttpClient> {
  private final SecurityModule module;

  public SettingsFactory(SecurityModule module) {
    this.module = module;
  }

  public static SettingsFactory create(SecurityModule module) {
    return new SettingsFactory(module);
  }

  public static OkHttpClient provideSettings(SecurityModule instance) {
    // createBuilderInstance is called again on every get, and nothing is kept.
    return Preconditions.checkNotNull(instance.createBuilderInstance());
  }

  @Override
  public OkHttpClient get() {
    return provideSettings(module);
  }
}
