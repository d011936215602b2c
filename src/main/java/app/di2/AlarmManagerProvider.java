/*
 * Supplies the AlarmManager from AndroidSystemServices, looking it up anew on each get with no
 * caching. The static proxy wraps the lookup in checkNotNullFromProvides, so a null service throws
 * NullPointerException, and create is a plain constructor shortcut.
 */
package app.di2;

import android.app.AlarmManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AlarmManagerProvider implements Provider {
    private final AndroidSystemServices module;

    public AlarmManagerProvider(AndroidSystemServices androidSystemServices) {
        module = androidSystemServices;
    }

    public static AlarmManagerProvider create(AndroidSystemServices androidSystemServices) {
        return new AlarmManagerProvider(androidSystemServices);
    }

    public static AlarmManager proxyProvideAlarmManager(AndroidSystemServices androidSystemServices) {
        return Preconditions.checkNotNullFromProvides(androidSystemServices.getAlarmManager());
    }

    @Override
    public AlarmManager get() {
        return proxyProvideAlarmManager(module);
    }
}
