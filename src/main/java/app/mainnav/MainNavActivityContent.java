/*
 * Packs the view model, activity, NavHostController and a State into a three-argument Compose
 * content function that takes PaddingValues. It hands all four captured values, then the padding,
 * composer and change flags, to MainNavScreenKt.scaffoldContentEntry.
 */
package app.mainnav;

import android.app.Activity;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MainNavActivityContent implements Function3<PaddingValues, Composer, Integer, Unit> {
    public final MainNavViewModel uiState;
    public final Activity activity;
    public final NavHostController navController;
    public final State screenState;

    public MainNavActivityContent(MainNavViewModel uiState, Activity activity, NavHostController navController, State screenState) {
        this.uiState = uiState;
        this.activity = activity;
        this.navController = navController;
        this.screenState = screenState;
    }

    @Override
    public final Unit invoke(PaddingValues it, Composer composer, Integer changed) {
        // The captured values go first, in the order uiState, activity, navController,
        // screenState, followed by the call-time values.
        return MainNavScreenKt.scaffoldContentEntry(this.uiState, this.activity, this.navController, this.screenState, it, composer, changed);
    }
}
