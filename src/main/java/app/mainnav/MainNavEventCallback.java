/*
 * Wraps a MainNavEvent as a Function1 over NavOptionsBuilder that passes the event and the builder
 * to MainNavScreenKt.NavigationEffect.navOptionsEntry on each invoke.
 */
package app.mainnav;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainNavEventCallback implements Function1<NavOptionsBuilder, Unit> {
    public final MainNavEvent event;

    public MainNavEventCallback(MainNavEvent event) {
        this.event = event;
    }

    @Override
    public final Unit invoke(NavOptionsBuilder builder) {
        return MainNavScreenKt.NavigationEffect.navOptionsEntry(this.event, builder);
    }
}
