package app.ui.dialog;

import a0.p0_2;

import app.di4.StringResources2;

import ji.j0_2;

import app.compose.internal.t6_2;

/**
 * Cached composable lambdas used by {@code ZaAlertDialog}.
 */
public final class ComposableSingletons {

    public static final ComposableSingletons instance = new ComposableSingletons();

    /** Composable content of the "Ok" button. */
    private static zi.q_2<p0_2, androidx.compose.runtime.m_2, Integer, j0_2> buttonLambda =
            (zi.q_2<p0_2, androidx.compose.runtime.m_2, Integer, j0_2>)
                    j1.h_2.b(1729197135, false, new DialogButtonLambda());

    /** Composable content that shows the subscribe error dialog. */
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> dialogLambda =
            (zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2>)
                    j1.h_2.b(296530669, false, new SubscribeDialogLambda());

    /** No-op tap handler used by the subscribe error dialog. */
    public static j0_2 empty() { return unit(); }

    /**
     * Bridges from DialogButtonLambda to the private body and only forwards its arguments.
     */
    public static j0_2 renderOkButtonLambda(p0_2 $this$Button, androidx.compose.runtime.m_2 $composer, int $dirty) {
        return renderOkButton($this$Button, $composer, $dirty);
    }

    public static j0_2 renderSubscribeDialogLambda(androidx.compose.runtime.m_2 $composer, int $dirty) {
        return renderSubscribeAlert($composer, $dirty);
    }

    /** Button content that renders the localized "Ok" label. */
    private static final j0_2 renderOkButton(p0_2 $this$Button, androidx.compose.runtime.m_2 $composer, int $dirty) {
        aj.t_2.f($this$Button, "$this$Button");
        // Mask 0x11 is 17. The test is false only when bit 0 is clear and bit 4 is set. For
        // example, $dirty 16 gives 16 and takes the else branch, while 17 gives 17 and draws.
        if ($composer.B(($dirty & 0x11) != 16, $dirty & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                // This key equals the one given to j1.h_2.b for buttonLambda. Change both
                // together.
                androidx.compose.runtime.w_2.Y(1729197135, $dirty, -1, "com.velrino.za.ui.dialog.ComposableSingletons$ZaAlertDialogKt.lambda$1729197135.<anonymous> (ZaAlertDialog.kt:66)");
            }
            String text = s2.h_2.b(StringResources2.ok, $composer, 0);
            t6_2.j(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, $composer, 0, 0, 262142);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            $composer.y();
        }
        return j0_2.a;
    }

    /** Subscribe error dialog content. Wraps {@code ZaErrorDialog}. */
    private static final j0_2 renderSubscribeAlert(androidx.compose.runtime.m_2 $composer, int $dirty) {
        // The test is false only when the low two bits are exactly 2, meaning bit 1 is set and bit
        // 0 clear. For example, $dirty 2 takes the else branch and 3 draws.
        if ($composer.B(($dirty & 3) != 2, $dirty & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                // This key equals the one given to j1.h_2.b for dialogLambda. Change both
                // together.
                androidx.compose.runtime.w_2.Y(296530669, $dirty, -1, "com.velrino.za.ui.dialog.ComposableSingletons$ZaAlertDialogKt.lambda$296530669.<anonymous> (ZaAlertDialog.kt:76)");
            }
            String title = s2.h_2.b(StringResources2.subscribe, $composer, 0);
            String message = s2.h_2.b(StringResources2.error_activating, $composer, 0);
            // A new EmptyCallback is made only when the value read back equals m_2.a.a().
            // Otherwise the earlier object is passed to ZaErrorDialog again.
            Object obj = $composer.f();
            if (obj == androidx.compose.runtime.m_2.a.a()) {
                obj = new EmptyCallback();
                $composer.K(obj);
            }
            ZaAlertDialogKt.ZaErrorDialog(title, message, (zi.a_2) obj, $composer, 384);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            $composer.y();
        }
        return j0_2.a;
    }

    private static final j0_2 unit() {
        return j0_2.a;
    }

    /**
     * Every caller gets the same static instance, built once when the class loads.
     */
    public final zi.q_2<p0_2, androidx.compose.runtime.m_2, Integer, j0_2> getButtonLambda() { return buttonLambda; }
}
