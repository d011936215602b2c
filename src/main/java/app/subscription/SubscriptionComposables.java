/*
 * Keeps one shared composable for a button's content. It is built from OkButtonContent under key
 * -1653668439 when the class is loaded and is handed out through getButtonComposable. Its body,
 * buttonContent, passes the StringResources.ok resource on to t6_2.j.
 */
package app.subscription;

import a0.p0_2;

import app.di4.StringResources;

import ji.j0_2;

import app.compose.internal.t6_2;

public final class SubscriptionComposables {
    public static final SubscriptionComposables INSTANCE = new SubscriptionComposables();
    private static zi.q_2<p0_2, androidx.compose.runtime.m_2, Integer, j0_2> buttonComposable = (zi.q_2<p0_2, androidx.compose.runtime.m_2, Integer, j0_2>) (zi.q_2) j1.h_2.b(-1653668439, false, new OkButtonContent());

    public static j0_2 buttonContentEntry(p0_2 rowScope, androidx.compose.runtime.m_2 composer, int changed) {
        return buttonContent(rowScope, composer, changed);
    }

    private static final j0_2 buttonContent(p0_2 $this$Button, androidx.compose.runtime.m_2 composer, int changed) {
        aj.t_2.f($this$Button, "$this$Button");
        // The body is skipped only when changed masked by 17 equals 16, meaning bit 16 is set and
        // force bit 1 is clear; in that case composer.y() is called instead.
        if (composer.B((changed & 17) != 16, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1653668439, changed, -1, "com.velrino.za.ui.registration.subscription.ComposableSingletons$SubscriptionScreenKt.lambda$-1653668439.<anonymous> (SubscriptionScreen.kt:271)");
            }
            t6_2.j(s2.h_2.b(StringResources.ok, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    public final zi.q_2<p0_2, androidx.compose.runtime.m_2, Integer, j0_2> getButtonComposable() {
        return buttonComposable;
    }
}
