package net.interceptor;

import app.core2.DeviceInfo;
import app.event.EventSource;
import com.gallarix.storage.AuthorizationState;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiResponseFetcherProvider implements Factory<ApiResponseFetcher> {
    private final Provider<AuthorizationState> backoffProvider;
    private final Provider<? extends DeviceInfo> deviceInfoProvider;
    private final Provider<AuthorizationState> authorizationStateProvider;
    private final Provider<? extends EventSource> eventSourceProvider;

    public ApiResponseFetcherProvider(Provider<AuthorizationState> backoffProvider, Provider<? extends DeviceInfo> deviceInfoProvider,
                                      Provider<AuthorizationState> authorizationStateProvider, Provider<? extends EventSource> eventSourceProvider) {
        this.backoffProvider = backoffProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.authorizationStateProvider = authorizationStateProvider;
        this.eventSourceProvider = eventSourceProvider;
    }

    public static ApiResponseFetcherProvider create(Provider<AuthorizationState> backoffProvider, Provider<? extends DeviceInfo> deviceInfoProvider,
                                                    Provider<AuthorizationState> authorizationStateProvider, Provider<? extends EventSource> eventSourceProvider) {
        return new ApiResponseFetcherProvider(backoffProvider, deviceInfoProvider, authorizationStateProvider, eventSourceProvider);
    }

    @Override
    public ApiResponseFetcher get() {
        return new ApiResponseFetcher(backoffProvider.get(), deviceInfoProvider.get(), authorizationStateProvider.get(), eventSourceProvider.get());
    }
}
