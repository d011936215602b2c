/*
 * Dagger factory that builds a GlobalLayoutListener around the ClipboardProtector its provider
 * yields.
 */
package clipboard;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class GlobalLayoutListenerFactory implements Factory<GlobalLayoutListener>
{
    private final Provider<ClipboardProtector> provider;

    public GlobalLayoutListenerFactory(Provider<ClipboardProtector> provider) {this.provider = provider;}

    public static GlobalLayoutListener create(ClipboardProtector protector){
        return new GlobalLayoutListener(protector);
    }

    public static GlobalLayoutListenerFactory createFactory(Provider<ClipboardProtector> provider){
        return new GlobalLayoutListenerFactory(provider);
    }

    /**
     * Each call returns a new listener with no view set. The protector calls setView before adding
     * it to a view tree observer.
     */
    @Override public GlobalLayoutListener get() {
        return create(provider.get());
    }
}
