/*
 * Keeps one d2_2 value; each b() call returns the result of
 * MainActivationScreenKt.invokeCollapseMenu applied to it.
 */
package app.registration;

import androidx.compose.runtime.d2_2;

public final class ActivationSessionSupplier implements zi.a_2 {
    public final d2_2 state;

    public ActivationSessionSupplier(d2_2 state) {
        this.state = state;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeCollapseMenu(this.state);
    }
}
