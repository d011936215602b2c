/*
 * Holds two function objects, each created once in a static field from a fixed integer key and a
 * lambda adapter, plus the bodies those adapters reach through public forwarding methods. One body
 * builds an AboutScreenState from literal strings and three false flags and passes it, with a
 * NoOpCallbacks, to AboutScreenKt.showAboutScreenContent. The other passes the oss_license_title
 * string resource to t6_2.j. Only the text-button object has a getter.
 */
package app.about;

import app.R;
import app.compose.internal.t6_2;

public final class AboutScreenSingletons {
    public static final AboutScreenSingletons INSTANCE = new AboutScreenSingletons();

    private static zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2> lambda$_971015247 = (zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2>) (zi.q_2) j1.h_2.b(-971015247,
            false, new AboutTextButtonLambda());

    private static zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> lambda$963147373 = (zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2>) (zi.p_2) j1.h_2.b(963147373,
            false, new AboutScreenContentLambda());

    /**
     * These public forwarders let AboutScreenContentLambda and AboutTextButtonLambda reach the
     * private bodies below.
     */
    public static ji.j0_2 access$lambda$963147373$lambda$2(androidx.compose.runtime.m_2 composer, int $changed) {
        return lambda$963147373$lambda$2(composer, $changed);
    }

    public static ji.j0_2 access$lambda$_971015247$lambda$1(a0.p0_2 $this$TextButton,
            androidx.compose.runtime.m_2 composer, int $changed) {
        return lambda$_971015247$lambda$1($this$TextButton, composer, $changed);
    }

    private static final ji.j0_2 lambda$963147373$lambda$2(androidx.compose.runtime.m_2 composer, int $changed) {
        // The result of ($changed & 3) != 2 and the low force bit are passed to composer.B. When
        // it returns false, the body is passed over and composer.y() runs instead.
        if (composer.B(($changed & 3) != 2, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(963147373, $changed, -1,
                        "com.velrino.za.ui.about.ComposableSingletons$AboutScreenKt.lambda$963147373.<anonymous> (AboutScreen.kt:237)");
            }
            // The state is built from literal strings rather than live values, and all three of
            // its flags are false.
            String versionText = "Version: 3.5.30-debug-stg QA";
            String protectText = "App Protect: 4.2.2.0";
            String frameworkText = "ONP: 4.11.21.0";
            String copyright = "Copyright \u00a9 2024 EXAMPLE CORP LTD";
            AboutScreenKt.showAboutScreenContent(new AboutScreenState(versionText, protectText, frameworkText,
                    copyright, false, false, false), new NoOpCallbacks(), composer, 0);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 lambda$_971015247$lambda$1(a0.p0_2 $this$TextButton,
            androidx.compose.runtime.m_2 composer, int $changed) {
        aj.t_2.f($this$TextButton, "$this$TextButton");
        // Here bits 0 and 4 of $changed are tested. A masked value of exactly 16 is the one case
        // handed to composer.B as false.
        if (composer.B(($changed & 0x11) != 16, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-971015247, $changed, -1,
                        "com.velrino.za.ui.about.ComposableSingletons$AboutScreenKt.lambda$-971015247.<anonymous> (AboutScreen.kt:151)");
            }
            t6_2.j(s2.h_2.b(R.string.oss_license_title, composer, 0),
                    androidx.compose.foundation.layout.x_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null), 0L, null, 0L,
                    null, null, null, 0L, null, i3.j_2.h(i3.j_2.b.f()), 0L, 0, false, 0, 0, null, null, composer, 48,
                    0, 261116);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    public final zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2> getLambda$_971015247() {
        return lambda$_971015247;
    }
}
