/*
 * Holds a MainNavViewModel and forwards every invoke to MainNavScreenKt.webScreenEntry, putting
 * that view model ahead of the scope, back-stack entry, composer and change flags it receives.
 */
package app.mainnav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class DefaultContentLambda implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final MainNavViewModel uiState;

    public DefaultContentLambda(MainNavViewModel uiState) {
        this.uiState = uiState;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        return MainNavScreenKt.webScreenEntry(this.uiState, scope, entry, composer, changed);
    }
}
