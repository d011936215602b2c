/*
 * Dagger factory for ZaNotificationManager. get takes the context, license manager, app utils and
 * flavor from their providers and passes them to newInstance. Each get therefore builds a new
 * manager, whose constructor registers the notification channels again.
 */
package app.notifications;

import android.content.Context;

import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.core.LicenseManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ZaNotificationManagerFactory implements Factory<ZaNotificationManager> {
    private final Provider<Context> contextProvider;
    private final Provider<Flavorable> flavorApiProvider;
    private final Provider<LicenseManager> settingsProvider;
    private final Provider<AppUtils> utilsProvider;

    /**
     * Providers are stored rather than resolved, so the dependencies are fetched only when get
     * runs.
     */
    public ZaNotificationManagerFactory(Provider<Context> contextProvider, Provider<LicenseManager> settingsProvider, Provider<AppUtils> utilsProvider, Provider<Flavorable> flavorApiProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.utilsProvider = utilsProvider;
        this.flavorApiProvider = flavorApiProvider;
    }

    public static ZaNotificationManagerFactory create(Provider<Context> contextProvider, Provider<LicenseManager> settingsProvider, Provider<AppUtils> utilsProvider, Provider<Flavorable> flavorApiProvider) {
        return new ZaNotificationManagerFactory(contextProvider, settingsProvider, utilsProvider, flavorApiProvider);
    }

    /**
     * The argument order matches the ZaNotificationManager constructor, which lets generated code
     * build the manager from plain values.
     */
    public static ZaNotificationManager newInstance(Context context, LicenseManager licenseManager, AppUtils appUtils, Flavorable flavorable) {
        return new ZaNotificationManager(context, licenseManager, appUtils, flavorable);
    }

    @Override
    public ZaNotificationManager get() {
        return newInstance(this.contextProvider.get(), this.settingsProvider.get(), this.utilsProvider.get(), this.flavorApiProvider.get());
    }
}
