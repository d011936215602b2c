package ui.topbar;

import androidx.compose.runtime.d2_2;

/**
 * Invoking this calls ZaTopBarMenuKt.showMenu with the held state.
 */
public final class ZaTopBarTitleSupplier implements zi.a_2 {
    public final d2_2 state;

    public ZaTopBarTitleSupplier(d2_2 state) {
        this.state = state;
    }

    @Override
    public final Object b() {
        return ZaTopBarMenuKt.showMenu(state);
    }
}
