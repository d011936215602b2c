/*
 * Creates the OnDeviceDetection object through AppModule.createOnDeviceDetection, giving it the
 * provided Context and the EventLogger provider itself. Because the provider rather than a
 * resolved EventLogger is passed on, the logger is looked up only when a detection callback fires,
 * not when get runs.
 */
package app.di;

import android.content.Context;

import com.velrino.odd.OnDeviceDetection;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.EventLogger;

public final class OnDeviceDetectionFactory implements Factory<OnDeviceDetection> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventLogger> loggerProvider;

  public OnDeviceDetectionFactory(AppModule module, Provider<Context> contextProvider,
                                  Provider<EventLogger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  public static OnDeviceDetection provideOnDeviceDetection(AppModule instance, Context context,
                                                           Provider<EventLogger> loggerProvider) {
    return Preconditions.checkNotNull(instance.createOnDeviceDetection(context, loggerProvider));
  }

  public static OnDeviceDetectionFactory create(AppModule module,
                                                Provider<Context> contextProvider,
                                                Provider<EventLogger> loggerProvider) {
    return new OnDeviceDetectionFactory(module, contextProvider, loggerProvider);
  }

  @Override
  public OnDeviceDetection get() {
    // Only contextProvider is resolved here. loggerProvider is forwarded unresolved, so a failing
    // EventLogger binding surfaces at callback time rather than here.
    return provideOnDeviceDetection(module, contextProvider.get(), loggerProvider);
  }
}
