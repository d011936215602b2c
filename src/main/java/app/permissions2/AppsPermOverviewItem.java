/*
 * Immutable row value for the permissions overview: a permission name, an icon resource id, and
 * how many apps are granted the permission out of a total. equals, hashCode and toString cover all
 * four fields, so two rows are equal only when the name, the icon and both counts match.
 */
package app.permissions2;

import kotlin.jvm.internal.Intrinsics;

public final class AppsPermOverviewItem {
    private final String permissionName;
    private final int iconRes;
    private final int grantedAppsCount;
    private final int totalAppsCount;

    public AppsPermOverviewItem(String permissionName, int iconRes,
                                int grantedAppsCount, int totalAppsCount) {
        // Only permissionName is null-checked. The counts are not range-checked, so nothing here
        // enforces that grantedAppsCount stays within 0..totalAppsCount.
        Intrinsics.checkNotNullParameter(permissionName, "permissionName");
        this.permissionName = permissionName;
        this.iconRes = iconRes;
        this.grantedAppsCount = grantedAppsCount;
        this.totalAppsCount = totalAppsCount;
    }

    public final String getPermissionName() {
        return this.permissionName;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getGrantedAppsCount() {
        return this.grantedAppsCount;
    }

    public final int getTotalAppsCount() {
        return this.totalAppsCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof AppsPermOverviewItem == false) {
            return false;
        }
        AppsPermOverviewItem that = (AppsPermOverviewItem) o;
        // The name is compared with areEqual first, and the three ints are compared only if the
        // names match.
        if (!Intrinsics.areEqual(this.permissionName, that.permissionName)) {
            return false;
        }
        if (this.iconRes != that.iconRes) return false;
        if (this.grantedAppsCount != that.grantedAppsCount) return false;
        return this.totalAppsCount == that.totalAppsCount;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31, so rows that are equal under equals
        // always hash alike.
        int result = this.permissionName.hashCode();
        result = result * 31 + Integer.hashCode(this.iconRes);
        result = result * 31 + Integer.hashCode(this.grantedAppsCount);
        return result * 31 + Integer.hashCode(this.totalAppsCount);
    }

    @Override
    public String toString() {
        return "AppsPermOverviewItemData(permissionName=" + this.permissionName +
                ", iconRes=" + this.iconRes +
                ", grantedAppsCount=" + this.grantedAppsCount +
                ", totalAppsCount=" + this.totalAppsCount + ")";
    }
}
