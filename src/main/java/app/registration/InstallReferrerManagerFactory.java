package app.registration;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Nothing is cached here: each get() reads both providers again and builds a new
 * InstallReferrerManager.
 */
public final class InstallReferrerManagerFactory implements fi.c_2 {
    private final fi.c_2<Context> contextProvider;
    private final fi.c_2<SharedPreferences> preferencesProvider;

    public InstallReferrerManagerFactory(fi.c_2<Context> contextProvider, fi.c_2<SharedPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static InstallReferrerManagerFactory create(fi.c_2<Context> contextProvider, fi.c_2<SharedPreferences> preferencesProvider) {
        return new InstallReferrerManagerFactory(contextProvider, preferencesProvider);
    }

    public static InstallReferrerManager newInstance(Context context, SharedPreferences preferences) {
        return new InstallReferrerManager(context, preferences);
    }

    @Override
    public InstallReferrerManager get() {
        return newInstance(contextProvider.get(), preferencesProvider.get());
    }
}
