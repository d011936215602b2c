/*
 * Dagger factory that builds a new PackageHelper on each get call, using the PackageManager
 * supplied by the injected Provider; static helpers create the factory or the helper directly.
 */
package app.core2;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageHelperProvider implements Factory {
    private final Provider<PackageManager> provider;

    public PackageHelperProvider(Provider<PackageManager> provider) {
        this.provider = provider;
    }

    public static PackageHelperProvider fromProvider(Provider<PackageManager> provider) {
        return new PackageHelperProvider(provider);
    }

    public static PackageHelper createPackageHelper(PackageManager packageManager) {
        return new PackageHelper(packageManager);
    }

    @Override
    public PackageHelper get() {
        return createPackageHelper(this.provider.get());
    }
}
