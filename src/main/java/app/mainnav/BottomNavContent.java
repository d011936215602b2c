/*
 * Binds a NavHostController to MainNavScreenKt.appPermissionOverviewEntry as a four-argument
 * Compose content function that receives the animation scope, back-stack entry, composer and
 * change flags.
 */
package app.mainnav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BottomNavContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Captured once at construction and passed first, unchanged, to every invoke call.
     */
    public final NavHostController navController;

    public BottomNavContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        return MainNavScreenKt.appPermissionOverviewEntry(this.navController, scope, entry, composer, changed);
    }
}
