package app.about;

import a0.p0_2;

import aj.t_2;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.w_2;

import j1.h_2;

import ji.j0_2;

import app.compose.internal.t6_2;

import zi.a_2;
import zi.l_2;
import zi.p_2;
import zi.q_2;

/**
 * The lambda fields are static and built once, when the class initializes; the getters always
 * return those same instances.
 */
final public class ComposableSingletons {
    public final static ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * Each key passed to h_2.b here matches the key the matching body passes to w_2.Y. Change both
     * together.
     */
    private static q_2<p0_2, m_2, Integer, j0_2> setAndRestartLambda = (q_2) h_2.b(748724989,
            false, new AboutFooterLambda());

    private static q_2<p0_2, m_2, Integer, j0_2> cancelLambda = (q_2) h_2.b(484077499, false,
            new AboutHeaderLambda());

    private static p_2<m_2, Integer, j0_2> debugScreenLambda = (p_2) h_2.b(1703931497,
            false, new AboutTitleLambda());

    private static q_2<p0_2, m_2, Integer, j0_2> registerWithCodeLambda =
            (q_2) h_2.b(-1434166784, false,
                    new RegisterWithCodeButtonLambda());

    private static p_2<m_2, Integer, j0_2> debugDialogLambda = (p_2) h_2.b(1680538413,
            false, new DebugDialogContentLambda());

    /**
     * The argument is ignored; this always returns j0_2.a.
     */
    public static j0_2 booleanContent(boolean it) {
        return booleanBody(it);
    }

    private static final j0_2 booleanBody(boolean it) {
        return j0_2.a;
    }

    /**
     * Takes no input and always returns j0_2.a.
     */
    public static j0_2 emptyContent() {
        return emptyBody();
    }

    private static final j0_2 emptyBody() {
        return j0_2.a;
    }

    /**
     * Returns the shared static instance, never a new one.
     */
    public final q_2<p0_2, m_2, Integer, j0_2> getRegisterWithCodeLambda() {
        return registerWithCodeLambda;
    }

    public final p_2<m_2, Integer, j0_2> getDebugScreenLambda() {
        return debugScreenLambda;
    }

    public final q_2<p0_2, m_2, Integer, j0_2> getCancelLambda() {
        return cancelLambda;
    }

    public final q_2<p0_2, m_2, Integer, j0_2> getSetAndRestartLambda() {
        return setAndRestartLambda;
    }

    public static j0_2 cancelButtonContent(p0_2 $this$Button, m_2 $composer, int $changed) {
        return cancelButtonBody($this$Button, $composer, $changed);
    }

    public static j0_2 setAndRestartContent(p0_2 $this$Button, m_2 $composer,
                                            int $changed) {
        return setAndRestartBody($this$Button, $composer, $changed);
    }

    public static j0_2 registerWithCodeContent(p0_2 $this$OutlinedButton,
                                               m_2 $composer, int $changed) {
        return registerWithCodeBody($this$OutlinedButton, $composer, $changed);
    }

    public static j0_2 debugDialogContent(m_2 $composer, int $changed) {
        return debugDialogBody($composer, $changed);
    }

    public static j0_2 debugScreenContent(m_2 $composer, int $changed) {
        return debugScreenBody($composer, $changed);
    }

    private static final j0_2 setAndRestartBody(p0_2 $this$Button, m_2 $composer, int $changed) {
        t_2.f($this$Button, "$this$Button");
        // Masking with 17 keeps bits 0 and 4. Only the value 16 (bit 4 set, bit 0 clear) passes
        // false; 0, 1 and 17 pass true.
        if ($composer.B(($changed & 17) != 16, 1 & $changed)) {
            // Y and X are called in matching pairs, each under its own P() check. Keep both
            // guarded alike.
            if (w_2.P()) {
                w_2.Y(748724989, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$748724989.<anonymous> (DebugDialog.kt:49)");
            }

            t6_2.j("Set and restart", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }

        } else {
            // Taken only when B returns false; then no text is emitted.
            $composer.y();
        }
        return j0_2.a;
    }

    private static final j0_2 cancelButtonBody(p0_2 $this$Button, m_2 $composer, int $changed) {
        t_2.f($this$Button, "$this$Button");
        // The same mask test as setAndRestartBody: only (changed & 17) == 16 passes false.
        if ($composer.B(($changed & 17) != 16, 1 & $changed)) {
            if (w_2.P()) {
                w_2.Y(484077499, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$484077499.<anonymous> (DebugDialog.kt:56)");
            }

            t6_2.j("Cancel", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }

        } else {
            $composer.y();
        }
        return j0_2.a;
    }

    private static final j0_2 registerWithCodeBody(p0_2 $this$OutlinedButton,
                                                   m_2 $composer, int $changed) {
        t_2.f($this$OutlinedButton, "$this$OutlinedButton");
        // Same mask rule as the other button bodies, with bits 0 and 4 tested.
        if ($composer.B(($changed & 17) != 16, 1 & $changed)) {
            if (w_2.P()) {
                w_2.Y(-1434166784, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$-1434166784.<anonymous> (DebugDialog.kt:112)");
            }

            t6_2.j("register with code", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }

        } else {
            $composer.y();
        }
        return j0_2.a;
    }

    private final static j0_2 debugDialogBody(m_2 $composer, int $changed) {
        // This body has no scope receiver, so it masks with 3. Only the value 2 (bit 1 set, bit 0
        // clear) passes false.
        if ($composer.B(($changed & 3) != 2, 1 & $changed)) {
            if (w_2.P()) {
                w_2.Y(1680538413, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$1680538413.<anonymous> (DebugDialog.kt:122)");
            }

            // Both callbacks are remembered so they are created only once per composition.
            Object booleanCallback = $composer.f();
            m_2.a_2 composerCompanion = m_2.a;
            if (booleanCallback == composerCompanion.a()) {
                booleanCallback = new BooleanCallbackLambda();
                $composer.K(booleanCallback);
            }

            l_2 onBooleanChange = (l_2) booleanCallback;
            // These reads must stay in this order. The cast above expects the first stored value
            // to be the l_2 lambda, so swapping them would break it.
            Object emptyCallback = $composer.f();
            if (emptyCallback == composerCompanion.a()) {
                emptyCallback = new EmptyCallbackLambda();
                $composer.K(emptyCallback);
            }

            // Both boolean arguments are fixed true here, and the remembered lambdas are passed on
            // unchanged.
            DebugDialogKt.showDebugDialogContent(true, true, onBooleanChange, (a_2) emptyCallback, $composer, 3510);
            if (w_2.P()) {
                w_2.X();
            }

        } else {
            $composer.y();
        }
        return j0_2.a;
    }

    private final static j0_2 debugScreenBody(m_2 $composer, int $changed) {
        // Same mask-3 rule as debugDialogBody: only (changed & 3) == 2 passes false.
        if ($composer.B(($changed & 3) != 2, 1 & $changed)) {
            if (w_2.P()) {
                w_2.Y(1703931497, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$1703931497.<anonymous> (DebugDialog.kt:40)");
            }

            t6_2.j("Debug screen", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }

        } else {
            $composer.y();
        }
        return j0_2.a;
    }
}
