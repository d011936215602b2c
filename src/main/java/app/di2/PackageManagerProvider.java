/*
 * Supplies the PackageManager of the context held by AndroidSystemServices, fetched again on each
 * get. The static proxy makes a null result throw NullPointerException through
 * checkNotNullFromProvides, and create is a constructor shortcut used in place of new.
 */
package app.di2;

import android.content.pm.PackageManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackageManagerProvider implements Provider {

    private final AndroidSystemServices module;

    public PackageManagerProvider(AndroidSystemServices androidSystemServices) {
        module = androidSystemServices;
    }

    public static PackageManagerProvider create(AndroidSystemServices androidSystemServices) {
        return new PackageManagerProvider(androidSystemServices);
    }

    public static PackageManager proxyProvidePackageManager(AndroidSystemServices androidSystemServices) {
        return Preconditions.checkNotNullFromProvides(androidSystemServices.getPackageManager());
    }

    @Override
    public PackageManager get() {
        return proxyProvidePackageManager(module);
    }
}
