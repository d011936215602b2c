/*
 * Dagger factory that builds a SetupTimesCollector around the PackageHelper its provider yields.
 */
package info;

import app.core2.PackageHelper;
import javax.inject.Provider;
import dagger.internal.Factory;

final public class SetupTimesCollectorFactory implements Factory<SetupTimesCollector>
{
    final private Provider<PackageHelper> provider;

    public SetupTimesCollectorFactory(Provider<PackageHelper> provider) {this.provider = provider;}

    public static SetupTimesCollector create(PackageHelper timestamps) {
        return new SetupTimesCollector(timestamps);
    }

    public static SetupTimesCollectorFactory createFactory(Provider<PackageHelper> provider){
        return new SetupTimesCollectorFactory(provider);
    }

    /**
     * Each call resolves the PackageHelper again and returns a new collector.
     */
    @Override public SetupTimesCollector get() {
        return create(provider.get());
    }
}
