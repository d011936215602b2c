/*
 * Dagger factory that builds an InstallSourceCollector around the AppListCollector its provider
 * yields.
 */
package info;

import app.list.AppListCollector;
import javax.inject.Provider;
import dagger.internal.Factory;

final public class InstallSourceCollectorFactory implements Factory<InstallSourceCollector>
{
    final private Provider<AppListCollector> provider;

    public InstallSourceCollectorFactory(Provider<AppListCollector> provider)
    {this.provider = provider;}

    public static InstallSourceCollector create(AppListCollector packageInspector){
        return new InstallSourceCollector(packageInspector);
    }

    public static InstallSourceCollectorFactory createFactory(Provider<AppListCollector> provider){
        return new InstallSourceCollectorFactory(provider);
    }

    /**
     * Each call resolves the AppListCollector again and returns a new collector.
     */
    @Override public InstallSourceCollector get() {
        return create(provider.get());
    }
}
