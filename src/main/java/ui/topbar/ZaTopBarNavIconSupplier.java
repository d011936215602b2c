package ui.topbar;

import androidx.compose.runtime.d2_2;

/**
 * Invoking this calls ZaTopBarMenuKt.hideMenu with the held state.
 */
public final class ZaTopBarNavIconSupplier implements zi.a_2 {
    public final d2_2 state;

    public ZaTopBarNavIconSupplier(d2_2 state) {
        this.state = state;
    }

    @Override
    public final Object b() {
        return ZaTopBarMenuKt.hideMenu(state);
    }
}
