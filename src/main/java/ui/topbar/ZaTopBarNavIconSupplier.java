/*
 * Function0 holding one MutableState; on invoke it passes that state to ZaTopBarMenuKt.hideMenu
 * and returns the result.
 */
package ui.topbar;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ZaTopBarNavIconSupplier implements Function0 {
    public final MutableState state;

    public ZaTopBarNavIconSupplier(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return ZaTopBarMenuKt.hideMenu(state);
    }
}
