/*
 * Captures a flag and a zi.l_2 listener; f(...) casts its three arguments to a0.p0_2, m_2 and
 * Integer and hands all five to MainActivationScreenKt.invokeTopAppBarActions.
 */
package app.registration;

public final class ActivationHeaderContent implements zi.q_2 {
    public final boolean flag;
    public final zi.l_2 listener;

    public ActivationHeaderContent(boolean flag, zi.l_2 listener) {
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        return MainActivationScreenKt.invokeTopAppBarActions(this.flag, this.listener, (a0.p0_2) obj, (androidx.compose.runtime.m_2) obj2, (Integer) obj3);
    }
}
