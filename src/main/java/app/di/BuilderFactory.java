package app.di;

import com.gallarix.net.ScanConfig;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes a builder from the provided ScanConfig on every get(); withDefaultHeaders is not applied
 * here.
 */
public final class BuilderFactory implements Factory<ScanConfig.ScanBuilder> {
    private final SecurityModule module;
    private final Provider<ScanConfig> moduleProvider;

    public BuilderFactory(SecurityModule module, Provider<ScanConfig> moduleProvider) {
        this.module = module;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public ScanConfig.ScanBuilder get() {
        return provideBuilder(module, moduleProvider.get());
    }

    public static BuilderFactory create(SecurityModule module, Provider<ScanConfig> moduleProvider) {
        return new BuilderFactory(module, moduleProvider);
    }

    public static ScanConfig.ScanBuilder provideBuilder(SecurityModule instance, ScanConfig scanConfig) {
        return Preconditions.checkNotNull(instance.createBuilder(scanConfig));
    }
}
