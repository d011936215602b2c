package notify;

import com.gallarix.api.ServerApiClient;
import com.gallarix.serialization.JsonHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppProtectNotifierFactory implements Factory<AppProtectNotifier> {
    private final Provider<ServerApiClient> serverApiClientProvider;
    private final Provider<JsonHelper> jsonHelperProvider;

    public AppProtectNotifierFactory(Provider<ServerApiClient> serverApiClientProvider, Provider<JsonHelper> jsonHelperProvider) {
        this.serverApiClientProvider = serverApiClientProvider;
        this.jsonHelperProvider = jsonHelperProvider;
    }

    public static AppProtectNotifierFactory create(Provider<ServerApiClient> serverApiClientProvider, Provider<JsonHelper> jsonHelperProvider) {
        return new AppProtectNotifierFactory(serverApiClientProvider, jsonHelperProvider);
    }

    @Override
    public AppProtectNotifier get() {
        return new AppProtectNotifier(serverApiClientProvider.get(), jsonHelperProvider.get());
    }
}
