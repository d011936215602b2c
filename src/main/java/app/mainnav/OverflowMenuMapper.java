/*
 * Stateless Function1 over NavArgumentBuilder that forwards each builder to
 * MainNavScreenKt.packageNamesArgumentEntry and returns its result.
 */
package app.mainnav;

import androidx.navigation.NavArgumentBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OverflowMenuMapper implements Function1<NavArgumentBuilder, Unit> {
    public OverflowMenuMapper() {
    }

    @Override
    public final Unit invoke(NavArgumentBuilder builder) {
        return MainNavScreenKt.packageNamesArgumentEntry(builder);
    }
}
