/*
 * Captures a NavHostController and a MainNavViewModel and exposes
 * MainNavScreenKt.linkScanningScreenEntry as a four-argument Compose content function. Each invoke
 * passes the controller and view model first, then the scope, back-stack entry, composer and
 * change flags.
 */
package app.mainnav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class NavHostComposable implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final NavHostController navController;
    public final MainNavViewModel uiState;

    public NavHostComposable(NavHostController navController, MainNavViewModel uiState) {
        this.navController = navController;
        this.uiState = uiState;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        return MainNavScreenKt.linkScanningScreenEntry(this.navController, this.uiState, scope, entry, composer, changed);
    }
}
