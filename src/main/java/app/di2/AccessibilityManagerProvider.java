/*
 * Supplies the AccessibilityManager from AndroidSystemServices on every get, with no caching. The
 * static method gives the same result without an instance, and a null service throws
 * NullPointerException instead of being returned; this class has no static create method.
 */
package app.di2;

import android.view.accessibility.AccessibilityManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccessibilityManagerProvider implements Provider {

    private final AndroidSystemServices module;

    public AccessibilityManagerProvider(AndroidSystemServices androidSystemServices) {
        module = androidSystemServices;
    }

    public static AccessibilityManager proxyProvideAccessibilityManager(AndroidSystemServices androidSystemServices) {
        return Preconditions.checkNotNullFromProvides(androidSystemServices.getAccessibilityManager());
    }

    @Override
    public AccessibilityManager get() {
        return proxyProvideAccessibilityManager(module);
    }
}
