/*
 * Dagger factory that builds a LocaleCollector around the LocaleProvider its provider yields.
 */
package info;

import app.core2.LocaleProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

final public class LocaleCollectorFactory implements Factory<LocaleCollector>
{
    final private Provider<LocaleProvider> provider;

    public LocaleCollectorFactory(Provider<LocaleProvider> provider) {this.provider = provider;}

    public static LocaleCollector create(LocaleProvider localeProvider){
        return new LocaleCollector(localeProvider);
    }

    public static LocaleCollectorFactory createFactory(Provider<LocaleProvider> provider){
        return new LocaleCollectorFactory(provider);
    }

    /**
     * Each call resolves the LocaleProvider again and returns a new collector.
     */
    @Override public LocaleCollector get() {
        return create(provider.get());
    }
}
