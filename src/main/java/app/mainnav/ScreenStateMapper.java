/*
 * Stateless Function1 over NavArgumentBuilder that forwards each builder to
 * MainNavScreenKt.permissionNameArgumentEntry and returns its result.
 */
package app.mainnav;

import androidx.navigation.NavArgumentBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScreenStateMapper implements Function1<NavArgumentBuilder, Unit> {
    public ScreenStateMapper() {
    }

    @Override
    public final Unit invoke(NavArgumentBuilder builder) {
        return MainNavScreenKt.permissionNameArgumentEntry(builder);
    }
}
