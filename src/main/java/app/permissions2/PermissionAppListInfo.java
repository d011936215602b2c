/*
 * Value type nested in PermissionAppListInfo that pairs a permission name with an ArrayList of
 * PackageInfo entries. equals, hashCode and toString cover both fields, so two instances are equal
 * when the names match and the lists hold equal elements in the same order.
 */
package app.permissions2;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageInfo;

import java.util.ArrayList;

public interface PermissionAppListInfo {

    public final class OpenPermissionAppList implements PermissionAppListInfo {
        private final String permissionName;
        private final ArrayList<PackageInfo> apps;

        /**
         * Both arguments must be non-null. The list is stored as given, not copied, so the caller
         * and this object share one ArrayList, and edits made through getApps or by the caller are
         * seen by both.
         */
        public OpenPermissionAppList(String permissionName,
                                     ArrayList<PackageInfo> apps) {
            Intrinsics.checkNotNullParameter(permissionName, "permissionName");
            Intrinsics.checkNotNullParameter(apps, "apps");
            this.permissionName = permissionName;
            this.apps = apps;
        }

        public final String getPermissionName() {
            return this.permissionName;
        }

        public final ArrayList<PackageInfo> getApps() {
            return this.apps;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof PermissionAppListInfo.OpenPermissionAppList == false) {
                return false;
            }
            PermissionAppListInfo.OpenPermissionAppList that = (PermissionAppListInfo.OpenPermissionAppList) o;
            if (!Intrinsics.areEqual(this.permissionName, that.permissionName)) {
                return false;
            }
            // ArrayList equality compares sizes and then elements pairwise in order, using each
            // PackageInfo's equals.
            return Intrinsics.areEqual(this.apps, that.apps);
        }

        @Override
        public int hashCode() {
            // Combines the name hash and the list hash with multiplier 31, matching the fields
            // equals compares. The result changes if the shared list is later modified.
            int result = this.permissionName.hashCode();
            return result * 31 + this.apps.hashCode();
        }

        @Override
        public String toString() {
            return "OpenPermissionAppList(permissionName=" + this.permissionName +
                    ", apps=" + this.apps + ")";
        }
    }
}
