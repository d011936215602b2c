/*
 * Stateless Function1 over PopUpToBuilder that forwards each builder to
 * MainNavScreenKt.NavigationEffect.popUpToEntry and returns its result.
 */
package app.mainnav;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavDestinationMapper implements Function1<PopUpToBuilder, Unit> {
    public NavDestinationMapper() {
    }

    @Override
    public final Unit invoke(PopUpToBuilder builder) {
        return MainNavScreenKt.NavigationEffect.popUpToEntry(builder);
    }
}
