package app.ui.dialog;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.y3_2;

import ji.j0_2;

import l2.c0_2;

import app.compose.internal.p4_2;

/**
 * Composes content on every run, then passes visible and the spinner lambda to r.d_2.e.
 */
public final class LoadingScreenKt {

    public static final void LoadingScreen(boolean visible,
            zi.p_2<? super androidx.compose.runtime.m_2, ? super Integer, j0_2> content,
            androidx.compose.runtime.m_2 composer, int changed) {
        int dirty;
        aj.t_2.f(content, "content");
        androidx.compose.runtime.m_2 composerStartRestartGroup = composer.p(304377168);
        // changed holds a 3-bit slot per parameter: bits 1-3 for visible, 4-6 for content, with
        // bit 0 apart. A slot the caller left at zero is filled here with 4 or 2 (32 or 16 for
        // content), depending on the check's result.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.c(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.k(content) ? 32 : 16;
        }
        // The first argument is false only when both slots hold the low value and bit 0 is clear.
        // For example, dirty 2|16 = 18 gives 18 & 19 == 18.
        if (composerStartRestartGroup.B((dirty & 19) != 18, dirty & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(304377168, dirty, -1, "com.example.app.ui.dialog.LoadingScreen (Progress.kt:11)");
            }
            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
            c0_2 measurePolicy = androidx.compose.foundation.layout.f_2.i(o1.e_2.a.o(), false);
            int iHashCode = Long.hashCode(androidx.compose.runtime.h_2.b(composerStartRestartGroup, 0));
            i0_2 localMap = composerStartRestartGroup.E();
            androidx.compose.ui.d_2 modifierMaterialize = androidx.compose.ui.c_2.e(composerStartRestartGroup, companion);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> constructor = nodeCompanion.a();
            if (composerStartRestartGroup.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            // Emit the layout node that hosts the content and the spinner
            composerStartRestartGroup.r();
            if (composerStartRestartGroup.m()) {
                composerStartRestartGroup.v(constructor);
            } else {
                composerStartRestartGroup.G();
            }
            androidx.compose.runtime.m_2 updaterComposer = j5_2.a(composerStartRestartGroup);
            j5_2.b(updaterComposer, measurePolicy, nodeCompanion.c());
            j5_2.b(updaterComposer, localMap, nodeCompanion.e());
            zi.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updaterComposer.m() || !aj.t_2.b(updaterComposer.f(), iHashCode)) {
                updaterComposer.K(iHashCode);
                updaterComposer.I(iHashCode, setCompositeKeyHash);
            }
            j5_2.b(updaterComposer, modifierMaterialize, nodeCompanion.d());
            androidx.compose.foundation.layout.k_2 scopeInstance = androidx.compose.foundation.layout.k_2.a;
            // Moves content's slot (bits 4-6) down to slot 0 for the callee, so dirty 32 becomes
            // 4.
            content.r(composerStartRestartGroup, (dirty >> 3) & 14);
            // visible's slot goes through as is, and 196608 fills the lambda's slot. The 30 sets
            // default bits 1-4 for the four null arguments.
            r.d_2.e(visible, null, null, null, null, (zi.q_2) j1.h_2.d(1420775342, true, new DialogStyleLambda(scopeInstance), composerStartRestartGroup, 54), composerStartRestartGroup, (dirty & 14) | 196608, 30);
            composerStartRestartGroup.Q();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composerStartRestartGroup.y();
        }
        y3_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.x();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Captures the caller's changed rather than dirty, so the re-run recomputes its own
            // slots.
            scopeUpdateScopeEndRestartGroup.a(new ConditionalContent(visible, content, changed));
        }
    }

    private static final j0_2 animatedLoadingSpinner(a0.f_2 scope, r.e_2 animatedVisibilityScope, androidx.compose.runtime.m_2 composer, int changed) {
        aj.t_2.f(animatedVisibilityScope, "$this$AnimatedVisibility");
        if (androidx.compose.runtime.w_2.P()) {
            androidx.compose.runtime.w_2.Y(1420775342, changed, -1, "com.example.app.ui.dialog.LoadingScreen.<anonymous>.<anonymous> (Progress.kt:15)");
        }
        // 30 sets default bits 1-4 for the 0L, 0L, 0 and 0.0f arguments.
        p4_2.n(scope.b(androidx.compose.foundation.layout.x_2.h(androidx.compose.ui.d_2.a_5, 0.0f, 1, null), o1.e_2.a.m()), 0L, 0L, 0, 0.0f, composer, 0, 30);
        if (androidx.compose.runtime.w_2.P()) {
            androidx.compose.runtime.w_2.X();
        }
        return j0_2.a;
    }

    public static j0_2 animatedLoadingIndicator(a0.f_2 scope, r.e_2 animatedVisibilityScope, androidx.compose.runtime.m_2 composer, int changed) {
        return animatedLoadingSpinner(scope, animatedVisibilityScope, composer, changed);
    }

    // Called from the recompose scope to run LoadingScreen again
    public static j0_2 restartLoadingScreen(boolean visible, zi.p_2 content, int changed, androidx.compose.runtime.m_2 composer, int changedFlags) {
        return loadingScreenWithChanged(visible, content, changed, composer, changedFlags);
    }

    private static final j0_2 loadingScreenWithChanged(boolean visible, zi.p_2 content, int changed, androidx.compose.runtime.m_2 composer, int changedFlags) {
        // Bit 0 is set so that dirty & 1 is nonzero when the re-run reaches B.
        LoadingScreen(visible, content, composer, d3_2.a(changed | 1));
        return j0_2.a;
    }
}
