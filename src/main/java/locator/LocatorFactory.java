package locator;

import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocatorFactory implements Factory<Locator> {
    private final Provider<AppProtectBroadcastDispatcher> dispatcherProvider;

    public LocatorFactory(Provider<AppProtectBroadcastDispatcher> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    public static LocatorFactory create(Provider<AppProtectBroadcastDispatcher> dispatcherProvider) {
        return new LocatorFactory(dispatcherProvider);
    }

    @Override
    public Locator get() {
        return new Locator(dispatcherProvider.get());
    }
}
