/*
 * Dagger factory that builds a new ArpHelper on each get call, with an ArpRecordDao fetched from
 * the injected Provider. Its static methods create the factory or the helper directly.
 */
package app.core2;

import dagger.internal.Factory;
import javax.inject.Provider;
import malware.dao.ArpRecordDao;

public final class ArpHelperProvider implements Factory {
    private final Provider<ArpRecordDao> provider;

    public ArpHelperProvider(Provider<ArpRecordDao> provider) {
        this.provider = provider;
    }

    public static ArpHelperProvider fromProvider(Provider<ArpRecordDao> provider) {
        return new ArpHelperProvider(provider);
    }

    public static ArpHelper createArpHelper(ArpRecordDao store) {
        return new ArpHelper(store);
    }

    @Override
    public ArpHelper get() {
        return createArpHelper(this.provider.get());
    }
}
