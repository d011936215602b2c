/*
 * Supplies a WorkManager built by SecurityModule.createConfig from the Context that the injected
 * provider yields. The static provideApplicationService throws NullPointerException if
 * createConfig returns null.
 */
package app.di;

import android.content.Context;
import androidx.work.WorkManager;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationServiceFactory implements Factory<WorkManager> {
  private final SecurityModule module;

  private final Provider<Context> contextProvider;

  public ApplicationServiceFactory(SecurityModule module,
                                   Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static WorkManager provideApplicationService(SecurityModule instance,
                                                              Context context) {
    return Preconditions.checkNotNull(instance.createConfig(context));
  }

  public static ApplicationServiceFactory create(SecurityModule module,
                                                 Provider<Context> contextProvider) {
    return new ApplicationServiceFactory(module, contextProvider);
  }

  @Override
  public WorkManager get() {
    // No instance is cached here: each get asks the provider for a Context and calls createConfig
    // again.
    return provideApplicationService(module, contextProvider.get());
  }
}
