package foreground;

import com.gallarix.api.ServerApiClient;
import com.gallarix.storage.DetectionPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import scheduling.WorkScheduler;

public final class ForegroundManagerFactory implements Factory<ForegroundManager> {
    private final Provider<WorkScheduler> workSchedulerProvider;
    private final Provider<ServerApiClient> serverApiClientProvider;
    private final Provider<DetectionPreferences> preferencesProvider;

    public ForegroundManagerFactory(Provider<WorkScheduler> workSchedulerProvider, Provider<ServerApiClient> serverApiClientProvider,
                                    Provider<DetectionPreferences> preferencesProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
        this.serverApiClientProvider = serverApiClientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ForegroundManagerFactory create(Provider<WorkScheduler> workSchedulerProvider, Provider<ServerApiClient> serverApiClientProvider,
                                                  Provider<DetectionPreferences> preferencesProvider) {
        return new ForegroundManagerFactory(workSchedulerProvider, serverApiClientProvider, preferencesProvider);
    }

    @Override
    public ForegroundManager get() {
        return new ForegroundManager(workSchedulerProvider.get(), serverApiClientProvider.get(), preferencesProvider.get());
    }
}
