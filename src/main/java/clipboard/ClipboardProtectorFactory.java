/*
 * Dagger factory for ClipboardProtector. The context is resolved when the protector is built, and
 * the three helper providers are handed over unresolved.
 */
package clipboard;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

final public class ClipboardProtectorFactory implements Factory<ClipboardProtector>
{
    final private Provider<Context> contextProvider;
    final private Provider<ActivityLifecycleObserver> lifecycleCallbacksProvider;
    final private Provider<GlobalLayoutListener> layoutListenerProvider;
    final private Provider<ClipboardActionModeCallback> actionModeCallbackProvider;

    public ClipboardProtectorFactory(Provider<Context> contextProvider,
                                     Provider<ActivityLifecycleObserver> lifecycleCallbacksProvider, Provider<GlobalLayoutListener> layoutListenerProvider, Provider<ClipboardActionModeCallback> actionModeCallbackProvider) {
        this.contextProvider = contextProvider;
        this.lifecycleCallbacksProvider = lifecycleCallbacksProvider;
        this.layoutListenerProvider = layoutListenerProvider;
        this.actionModeCallbackProvider = actionModeCallbackProvider;
    }

    public static ClipboardProtector create(Context context, Provider<ActivityLifecycleObserver> lifecycleCallbacksProvider, Provider<GlobalLayoutListener> layoutListenerProvider,Provider<ClipboardActionModeCallback> actionModeCallbackProvider){
        return new ClipboardProtector(context, lifecycleCallbacksProvider, layoutListenerProvider,actionModeCallbackProvider );
    }

    public static ClipboardProtectorFactory createFactory(Provider<Context> contextProvider, Provider<ActivityLifecycleObserver> lifecycleCallbacksProvider, Provider<GlobalLayoutListener> layoutListenerProvider, Provider<ClipboardActionModeCallback> actionModeCallbackProvider){
        return new ClipboardProtectorFactory(contextProvider, lifecycleCallbacksProvider, layoutListenerProvider,actionModeCallbackProvider);
    }

    /**
     * Only the context is taken from its provider here. The observer, layout listener and action
     * mode callback providers are passed as they are, so the protector creates those objects when
     * it needs them. This matters because each of their factories needs a ClipboardProtector, and
     * resolving them now would form a construction cycle.
     */
    @Override public ClipboardProtector get() {
        return create(contextProvider.get(), lifecycleCallbacksProvider, layoutListenerProvider,actionModeCallbackProvider);
    }
}
