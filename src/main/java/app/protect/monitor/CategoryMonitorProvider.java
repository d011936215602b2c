/*
 * Dagger factory for CategoryMonitor. The holder class creates one shared factory lazily, while
 * create and get build a new, unshared CategoryMonitor on every call.
 */
package app.protect.monitor;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CategoryMonitorProvider implements Factory {
    private static final class InstanceHolder {
        private static final CategoryMonitorProvider instance = new CategoryMonitorProvider();
    }

    public static CategoryMonitorProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static CategoryMonitor create() {
        return new CategoryMonitor();
    }

    @Override
    public CategoryMonitor get() {
        return create();
    }
}
