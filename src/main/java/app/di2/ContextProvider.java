/*
 * Supplies the application context rather than the context AndroidSystemServices was built with,
 * on each get. A null application context throws NullPointerException via
 * checkNotNullFromProvides; create is a constructor shortcut.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextProvider implements Provider {

    private final AndroidSystemServices module;

    public ContextProvider(AndroidSystemServices androidSystemServices) {
        module = androidSystemServices;
    }

    public static Context proxyProvideContext(AndroidSystemServices androidSystemServices) {
        return Preconditions.checkNotNullFromProvides(androidSystemServices.getAppContext());
    }

    public static ContextProvider create(AndroidSystemServices androidSystemServices) {
        return new ContextProvider(androidSystemServices);
    }

    @Override
    public Context get() {
        return proxyProvideContext(module);
    }
}
