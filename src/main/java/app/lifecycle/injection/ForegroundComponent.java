/*
 * Builds a ForegroundServiceInjector that sets a ForegroundService's foreground handler from a
 * ForegroundDependencies object. Callers get a Builder from builder(), must call setDependencies
 * before build(), then pass each service to inject. The built Impl keeps the dependencies and asks
 * them for the handler on every inject call instead of caching it.
 */
package app.lifecycle.injection;

import androidx.annotation.NonNull;

import app.lifecycle.members.ForegroundServiceMembersInjector;
import com.velrino.shared.lifecycle.foreground.ForegroundService;
import dagger.internal.Preconditions;

public final class ForegroundComponent {

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  private static final class Impl implements ForegroundServiceInjector {
    private final ForegroundComponent.Impl self = this;

    private final ForegroundDependencies dependencies;

    /**
     * Constructor
     * @param dependencies the dependencies
     */
    Impl(ForegroundDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @NonNull
    private ForegroundService injectService(@NonNull final ForegroundService instance) {
      // checkNotNullFromProvides throws if getForegroundManager returns null, so a service is
      // never injected with a null handler.
      ForegroundServiceMembersInjector.injectForegroundHandler(instance, Preconditions.checkNotNullFromProvides(dependencies.getForegroundManager()));
      return instance;
    }

    @Override
    public void inject(@NonNull final ForegroundService foregroundService) {
      injectService(foregroundService);
    }
  }

  public static final class Builder {
    private ForegroundDependencies dependencies;

    /**
     * Constructor
     */
    private Builder() {
    }

    @NonNull
    public ForegroundServiceInjector build() {
      // Calling build() without setDependencies first fails here with an IllegalStateException.
      Preconditions.checkBuilderRequirement(dependencies, ForegroundDependencies.class);
      return new ForegroundComponent.Impl(dependencies);
    }

    /**
     * Sets the dependencies
     * @param dependencies the dependencies
     * @return the builder
     */
    @NonNull
    public Builder setDependencies(@NonNull final ForegroundDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
