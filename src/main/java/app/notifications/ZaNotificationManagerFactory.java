package app.notifications;

import android.content.Context;

import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.core.LicenseManager;

/**
 * Every get() returns a new ZaNotificationManager, and each construction runs createChannels
 * again.
 */
public final class ZaNotificationManagerFactory implements fi.c_2<ZaNotificationManager> {
    private final fi.c_2<Context> contextProvider;
    private final fi.c_2<Flavorable> flavorApiProvider;
    private final fi.c_2<LicenseManager> settingsProvider;
    private final fi.c_2<AppUtils> utilsProvider;

    public ZaNotificationManagerFactory(fi.c_2<Context> provider, fi.c_2<LicenseManager> provider2, fi.c_2<AppUtils> provider3, fi.c_2<Flavorable> provider4) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.utilsProvider = provider3;
        this.flavorApiProvider = provider4;
    }

    public static ZaNotificationManagerFactory create(fi.c_2<Context> provider, fi.c_2<LicenseManager> provider2, fi.c_2<AppUtils> provider3, fi.c_2<Flavorable> provider4) {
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
