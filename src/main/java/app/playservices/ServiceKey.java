/*
 * Identifies a bindable service by package name and action, with a flag choosing a local service.
 * Equality and hashing cover package, action, component name and that flag; the bind flags field
 * is a constant, so including it in the hash does not split otherwise equal keys.
 */
package app.playservices;

import android.content.ComponentName;

/**
 * Identifies a service that android will bind to by its package name and action.
 */
public final class ServiceKey {

    private final String packageName;
    private final String action;
    private final ComponentName componentName;
    private final int flags;
    private final boolean useLocalService;

    /**
     * Empty or null package names and actions are rejected; the component name is always null and
     * the flags are fixed regardless of baseDefaultBindFlags.
     */
    public ServiceKey(String packageName, String action, int baseDefaultBindFlags, boolean useLocalService) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(packageName);
        this.packageName = packageName;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(action);
        this.action = action;
        this.componentName = null;
        this.flags = 4225;
        this.useLocalService = useLocalService;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getAction() {
        return action;
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    public final boolean isUseLocalService() {
        return useLocalService;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceKey)) {
            return false;
        }
        ServiceKey ServiceKey = (ServiceKey) obj;
        // The flags are not compared because every instance stores the same value.
        return ObjectHelper.equal(this.packageName, ServiceKey.packageName) && ObjectHelper.equal(this.action, ServiceKey.action) && ObjectHelper.equal(this.componentName, ServiceKey.componentName) && this.useLocalService == ServiceKey.useLocalService;
    }

    @Override
    public final int hashCode() {
        // Includes the same constant used for flags, so equal keys produce equal hashes as equals
        // requires.
        return ObjectHelper.hash(new Object[]{this.packageName, this.action, this.componentName, 4225, Boolean.valueOf(this.useLocalService)});
    }

    @Override
    public final String toString() {
        // The package name is returned as is; only when it is null does the flattened component
        // name take its place.
        String packageName = this.packageName;
        if (packageName == null) {
            ComponentName componentName = this.componentName;
            com.google.android.gms.common.internal.Preconditions.checkNotNull(componentName);
            packageName = componentName.flattenToString();
        }
        return packageName;
    }
}
