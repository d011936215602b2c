/*
 * Creates two composable lambdas once, when the class is loaded, each passed through j1.h_2.b with
 * a fixed key and false; the getters return those same two objects on every call.
 * BackLambdaContent and MoreOptionsLambdaContent route their calls to BackContent and
 * MoreOptionsContent, which render through r2_2.d with the labels back and More options.
 */
package app.registration;

import androidx.compose.runtime.m_2;

import app.compose.internal.r2_2;

public final class MainActivationScreenSingletons {
    public static final MainActivationScreenSingletons INSTANCE = new MainActivationScreenSingletons();
    private static zi.p_2<m_2, Integer, ji.j0_2> backLambda = (zi.p_2<m_2, Integer, ji.j0_2>) (zi.p_2) j1.h_2.b(-314543506, false, new BackLambdaContent());
    private static zi.p_2<m_2, Integer, ji.j0_2> moreOptionsLambda = (zi.p_2<m_2, Integer, ji.j0_2>) (zi.p_2) j1.h_2.b(1653904238, false, new MoreOptionsLambdaContent());

    public static ji.j0_2 MoreOptionsContent(m_2 m_2Var, int i) {
        return renderMoreOptions(m_2Var, i);
    }

    public static ji.j0_2 BackContent(m_2 m_2Var, int i) {
        return renderBack(m_2Var, i);
    }

    private static final ji.j0_2 renderMoreOptions(m_2 m_2Var, int i) {
        // The condition fails only when the low two bits of i are exactly 2, for example i = 2 or
        // 6; then y() runs instead of the body.
        if (m_2Var.B((i & 3) != 2, i & 1)) {
            // Trace start and end are both guarded by w_2.P(), so each Y call is paired with one X
            // call.
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1653904238, i, -1, "com.velrino.za.ui.registration.ComposableSingletons$MainActivationScreenKt.lambda$1653904238.<anonymous> (MainActivationScreen.kt:242)");
            }
            r2_2.d(w0.f_2.a(t0.c_2.a.a()), "More options", null, 0L, m_2Var, 48, 12);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            m_2Var.y();
        }
        return ji.j0_2.a;
    }

    /**
     * Same structure as renderMoreOptions, with its own key and the label back.
     */
    private static final ji.j0_2 renderBack(m_2 m_2Var, int i) {
        if (m_2Var.B((i & 3) != 2, i & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-314543506, i, -1, "com.velrino.za.ui.registration.ComposableSingletons$MainActivationScreenKt.lambda$-314543506.<anonymous> (MainActivationScreen.kt:222)");
            }
            r2_2.d(u0.a_2.a(t0.a_2.a), "back", null, 0L, m_2Var, 48, 12);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            m_2Var.y();
        }
        return ji.j0_2.a;
    }

    public final zi.p_2<m_2, Integer, ji.j0_2> getBackLambda() {
        return backLambda;
    }

    public final zi.p_2<m_2, Integer, ji.j0_2> getMoreOptionsLambda() {
        return moreOptionsLambda;
    }
}
