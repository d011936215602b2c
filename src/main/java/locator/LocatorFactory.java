package locator;

import app.event.EventManager;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocatorFactory implements Factory<Locator> {
    private final Provider<AppProtectBroadcastDispatcher> dispatcherProvider;
    private final Provider<EventManager> eventManagerProvider;

    public LocatorFactory(Provider<AppProtectBroadcastDispatcher> dispatcherProvider, Provider<EventManager> eventManagerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.eventManagerProvider = eventManagerProvider;
    }

    public static LocatorFactory create(Provider<AppProtectBroadcastDispatcher> dispatcherProvider, Provider<EventManager> eventManagerProvider) {
        return new LocatorFactory(dispatcherProvider, eventManagerProvider);
    }

    @Override
    public Locator get() {
        return new Locator(dispatcherProvider.get(), eventManagerProvider.get());
    }
}
