/*
 * Captures a NavHostController, a MainNavViewModel and a State and exposes them as a two-argument
 * Compose content function. Each invoke passes the three captured values, then the composer and
 * change flags, to MainNavScreenKt.appsScreenEntry.
 */
package app.mainnav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainNavScreenContent implements Function2<Composer, Integer, Unit> {
    public final NavHostController navController;
    public final MainNavViewModel uiState;
    public final State screenState;

    public MainNavScreenContent(NavHostController navController, MainNavViewModel uiState, State screenState) {
        this.navController = navController;
        this.uiState = uiState;
        this.screenState = screenState;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        return MainNavScreenKt.appsScreenEntry(this.navController, this.uiState, this.screenState, composer, changed);
    }
}
