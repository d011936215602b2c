package app.notifications;

import android.content.Context;

import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.core.LicenseManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() returns a new ZaNotificationManager, and each construction runs createChannels
 * again.
 */
public final class ZaNotificationManagerFactory implements Factory<ZaNotificationManager> {
    private final Provider<Context> contextProvider;
    private final Provider<Flavorable> flavorApiProvider;
    private final Provider<LicenseManager> settingsProvider;
    private final Provider<AppUtils> utilsProvider;

    public ZaNotificationManagerFactory(Provider<Context> provider, Provider<LicenseManager> provider2, Provider<AppUtils> provider3, Provider<Flavorable> provider4) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.utilsProvider = provider3;
        this.flavorApiProvider = provider4;
    }

    public static ZaNotificationManagerFactory create(Provider<Context> provider, Provider<LicenseManager> provider2, Provider<AppUtils> provider3, Provider<Flavorable> provider4) {
        return new ZaNotificationManagerFactory(provider, provider2, provider3, provider4);
    }

    public static ZaNotificationManager newInstance(Context context, LicenseManager licenseManager, AppUtils appUtils, Flavorable flavorable) {
        return new ZaNotificationManager(context, licenseManager, appUtils, flavorable);
    }

    @Override
    public ZaNotificationManager get() {
        // The providers are passed in constructor order: context, then license manager, then
        // utils, then flavor API.
        return newInstance(this.contextProvider.get(), this.settingsProvider.get(), this.utilsProvider.get(), this.flavorApiProvider.get());
    }
}
