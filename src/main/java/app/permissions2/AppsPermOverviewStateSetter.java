/*
 * Static helpers that write the accessibilityManager and packageManager fields of an
 * AppsPermissionsOverviewViewModel from outside that class. Each call overwrites the previous
 * value without any null check.
 */
package app.permissions2;

import android.content.pm.PackageManager;
import android.view.accessibility.AccessibilityManager;

public final class AppsPermOverviewStateSetter {

    public static void setAccessibilityManager(AppsPermissionsOverviewViewModel $this,
                                               AccessibilityManager manager) {
        $this.accessibilityManager = manager;
    }

    public static void setPackageManager(AppsPermissionsOverviewViewModel $this, PackageManager packageManager) {
        $this.packageManager = packageManager;
    }
}
