/*
 * Holds two composable lambdas created once in static fields, one for a dialog icon and one for
 * button content. Each field wraps a stateless adapter class whose call lands in a public static
 * method here, which runs the matching private implementation. Both implementations share one
 * shape: a skip check through the composer, optional trace calls around the body, one UI call,
 * then returning j0_2.a.
 */
package app.ui.web;

import a0.p0_2;

import androidx.compose.runtime.w_2;

import ji.j0_2;

import resources.StringResources;

import app.compose.internal.r2_2;
import app.compose.internal.t6_2;

public final class WebScreenSingletons {
    /**
     * Built once when the class loads; its key equals the key that dialogIconContentImpl passes to
     * w_2.Y.
     */
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> dialogIconLambda =
            (zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2>)
                    (zi.p_2)
                            j1.h_2.b(-1027573521, false, new DialogIconLambda());
    /**
     * Same pattern as the icon field, with a key matching the one traced in buttonContentImpl.
     */
    private static zi.q_2<p0_2, androidx.compose.runtime.m_2, Integer, j0_2>
            buttonLambda = (zi.q_2<p0_2, androidx.compose.runtime.m_2, Integer, j0_2>)
            (zi.q_2) j1.h_2.b(1030559006,
                    false, new ButtonContentLambda());

    public static final WebScreenSingletons INSTANCE = new WebScreenSingletons();

    public static j0_2 dialogIconContent(androidx.compose.runtime.m_2 composer, int $changed) {
        return dialogIconContentImpl(composer, $changed);
    }

    public static j0_2 buttonContent(p0_2 buttonScope, androidx.compose.runtime.m_2 composer, int $changed) {
        return buttonContentImpl(buttonScope, composer, $changed);
    }

    private static final j0_2 buttonContentImpl(
            p0_2 $this$Button,
            androidx.compose.runtime.m_2 composer,
            int $changed) {

        aj.t_2.f($this$Button, "$this$Button");
        // The body runs only when composer.B returns true; its first argument is false just when
        // bits 0 and 4 of $changed read 0 and 1, e.g. $changed 16 gives 16 & 17 = 16 (false) while
        // 17 gives 17 (true). Otherwise composer.y() runs instead.
        if (composer.B(($changed & 17) != 16, $changed & 1)) {
            // Start and end trace calls are each guarded by w_2.P(), so they are made as a pair.
            if (w_2.P()) {
                w_2.Y(1030559006,
                        $changed, -1,
                        "com.velrino.za.ui.categories.web.ComposableSingletons$WebScreenKt.lambda$1030559006.<anonymous> (WebScreen.kt:120)");
            }
            // The first argument is the cancel string resource resolved through s2.h_2.b; the
            // remaining arguments are nulls, zeros or false.
            t6_2.j(
                    s2.h_2.b(StringResources.cancel,
                            composer,
                            0), null, 0L,
                    null, 0L,
                    null,
                    null, null,
                    0L, null,
                    null,
                    0L, 0, false, 0, 0,
                    null, null,
                    composer, 0, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    private static final j0_2 dialogIconContentImpl(androidx.compose.runtime.m_2 composer, int $changed) {
        // Same skip rule as the button, with mask 3: $changed 2 gives false, 3 gives true.
        if (composer.B(($changed & 3) != 2, $changed & 1)) {
            if (w_2.P()) {
                w_2.Y(-1027573521,
                        $changed, -1,
                        "com.velrino.za.ui.categories.web.ComposableSingletons$WebScreenKt.lambda$-1027573521.<anonymous> (WebScreen.kt:112)");
            }
            r2_2.d(
                    w0.d_2.a(t0.c_2.a.a()),
                    "dialog icon",
                    null,
                    0L,
                    composer,
                    48,
                    12);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    public final zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> getDialogIconLambda() {
        return dialogIconLambda;
    }

    public final zi.q_2<p0_2, androidx.compose.runtime.m_2, Integer, j0_2> getButtonLambda() {
        return buttonLambda;
    }
}
