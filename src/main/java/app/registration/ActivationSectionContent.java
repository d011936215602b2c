/*
 * Captures a flag, a j1_2 controller, a zi.a_2 action and an f5_2 value; r(...) casts its two
 * arguments to m_2 and Integer and passes all six to MainActivationScreenKt.invokeTopBarAction.
 */
package app.registration;

import a5.j1_2;

import androidx.compose.runtime.f5_2;

public final class ActivationSectionContent implements zi.p_2 {
    public final boolean flag;
    public final j1_2 controller;
    public final zi.a_2 action;
    public final f5_2 state;

    public ActivationSectionContent(boolean flag, j1_2 controller, zi.a_2 action, f5_2 state) {
        this.flag = flag;
        this.controller = controller;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return MainActivationScreenKt.invokeTopBarAction(this.flag, this.controller, this.action, this.state, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
