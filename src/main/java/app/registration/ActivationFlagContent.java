/*
 * Captures a flag and an f5_2 value; r(...) casts its two arguments to m_2 and Integer and passes
 * all four to MainActivationScreenKt.invokeTopBarTitle, returning its result.
 */
package app.registration;

import androidx.compose.runtime.f5_2;

public final class ActivationFlagContent implements zi.p_2 {
    public final boolean flag;
    public final f5_2 state;

    public ActivationFlagContent(boolean flag, f5_2 state) {
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return MainActivationScreenKt.invokeTopBarTitle(this.flag, this.state, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
