/*
 * Holds two booleans, a zi.l_2 callback and a d2_2 value, and on each f(...) call passes them with
 * its three arguments, cast to a0.j_2, m_2 and Integer, to MainActivationScreenKt.invokeMenuItems.
 */
package app.registration;

import androidx.compose.runtime.d2_2;

public final class ActivationLoadingContent implements zi.q_2 {
    public final boolean isLoading;
    public final boolean isTouchMode;
    public final zi.l_2 onDismiss;
    public final d2_2 state;

    /**
     * Stored by position: z goes into isLoading and z2 into isTouchMode.
     */
    public ActivationLoadingContent(boolean z, boolean z2, zi.l_2 function1, d2_2 d2_2Var) {
        this.isLoading = z;
        this.isTouchMode = z2;
        this.onDismiss = function1;
        this.state = d2_2Var;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        return MainActivationScreenKt.invokeMenuItems(this.isLoading, this.isTouchMode, this.onDismiss, this.state, (a0.j_2) obj, (androidx.compose.runtime.m_2) obj2, (Integer) obj3);
    }
}
