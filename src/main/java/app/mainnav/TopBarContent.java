/*
 * Holds a MainNavViewModel and forwards every invoke to MainNavScreenKt.aboutScreenEntry, putting
 * that view model ahead of the scope, back-stack entry, composer and change flags it receives.
 */
package app.mainnav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class TopBarContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final MainNavViewModel uiState;

    public TopBarContent(MainNavViewModel uiState) {
        this.uiState = uiState;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        return MainNavScreenKt.aboutScreenEntry(this.uiState, scope, entry, composer, changed);
    }
}
