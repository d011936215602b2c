/*
 * Binds a NavHostController to MainNavScreenKt.openPermissionAppListEntry, so a caller with only a
 * permission name and a list of package names can trigger it through a Function2.
 */
package app.mainnav;

import androidx.navigation.NavHostController;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PackageListHandler implements Function2<String, ArrayList<String>, Unit> {
    public final NavHostController navController;

    public PackageListHandler(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(String permissionName, ArrayList<String> packageNames) {
        return MainNavScreenKt.openPermissionAppListEntry(this.navController, permissionName, packageNames);
    }
}
