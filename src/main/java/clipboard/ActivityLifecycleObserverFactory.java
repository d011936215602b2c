/*
 * Dagger factory that builds an ActivityLifecycleObserver around the ClipboardProtector its
 * provider yields.
 */
package clipboard;

import javax.inject.Provider;
import dagger.internal.Factory;

final public class ActivityLifecycleObserverFactory implements Factory<ActivityLifecycleObserver>
{
    final private Provider<ClipboardProtector> provider;

    public ActivityLifecycleObserverFactory(Provider<ClipboardProtector> provider) {this.provider = provider;}

    public static ActivityLifecycleObserver create(ClipboardProtector protector){
        return new ActivityLifecycleObserver(protector);
    }

    public static ActivityLifecycleObserverFactory createFactory(Provider<ClipboardProtector> provider){
        return new ActivityLifecycleObserverFactory(provider);
    }

    /**
     * Nothing is cached here, so each call resolves the protector again and returns a new observer
     * object.
     */
    @Override public ActivityLifecycleObserver get() {
        return create(provider.get());
    }
}
