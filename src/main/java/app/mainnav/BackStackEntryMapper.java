/*
 * Adapts MainNavScreenKt.nullableStringArgumentEntry into a stateless Function1 over
 * NavArgumentBuilder, forwarding each builder it is given and returning the result.
 */
package app.mainnav;

import androidx.navigation.NavArgumentBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackStackEntryMapper implements Function1<NavArgumentBuilder, Unit> {
    public BackStackEntryMapper() {
    }

    @Override
    public final Unit invoke(NavArgumentBuilder builder) {
        return MainNavScreenKt.nullableStringArgumentEntry(builder);
    }
}
