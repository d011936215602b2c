package app.daytime;

import app.di4.StringResources2;
import app.compose.internal.t6_2;

/**
 * Settings screen lambdas that capture nothing. They are created once in the static initializer
 * and returned by the getters.
 */
public final class SettingsScreenSingletons {
    public static final SettingsScreenSingletons INSTANCE;
    private static zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2> okButtonLambda;
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> extensiveLogsLambda;

    public static ji.j0_2 settingsScreenOkButton(final a0.p0_2 rowScope, final androidx.compose.runtime.m_2 composer, final int changed) {
        return settingsScreenOkButtonBody(rowScope, composer, changed);
    }

    public static ji.j0_2 extensiveLogsItem(final androidx.compose.runtime.m_2 composer, final int changed) {
        return extensiveLogsItemBody(composer, changed);
    }

    static {
        INSTANCE = new SettingsScreenSingletons();
        // Each key here must equal the one in the matching trace call of its body.
        SettingsScreenSingletons.okButtonLambda = (zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2>)(zi.q_2)j1.h_2.b(-1079298001, false, new SettingsScreenOkButtonContent());
        SettingsScreenSingletons.extensiveLogsLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2>)(zi.p_2)j1.h_2.b(-1544342346, false, new ExtensiveLogsContent());
    }

    /**
     * Runs the body unless B returns false. The first test is false only when 0x10 is set and 0x1
     * is clear.
     */
    private static final ji.j0_2 settingsScreenOkButtonBody(final a0.p0_2 rowScope, final androidx.compose.runtime.m_2 composer, final int changed) {
        aj.t_2.f((Object)rowScope, "$this$TextButton");
        if (!composer.B((changed & 0x11) != 0x10, changed & 0x1)) {
            composer.y();
        }
        else {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1079298001, changed, -1, "com.example.za.ui.settings.ComposableSingletons$SettingsScreenKt.lambda$-1079298001.<anonymous> (SettingsScreen.kt:404)");
            }
            // 17039370 is android.R.string.ok
            t6_2.j(s2.h_2.b(17039370, composer, 6), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        }
        return ji.j0_2.a;
    }

    /**
     * Shows the extensive logs title. The skip test compares changed & 0x3 with 0x2.
     */
    private static final ji.j0_2 extensiveLogsItemBody(final androidx.compose.runtime.m_2 composer, final int changed) {
        if (!composer.B((changed & 0x3) != 0x2, changed & 0x1)) {
            composer.y();
        }
        else {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1544342346, changed, -1, "com.example.za.ui.settings.ComposableSingletons$SettingsScreenKt.lambda$-1544342346.<anonymous> (SettingsScreen.kt:384)");
            }
            t6_2.j(s2.h_2.b(StringResources2.extensive_logs_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        }
        return ji.j0_2.a;
    }

    /**
     * Returns the same instance on every call, since the static initializer sets it once.
     */
    public final zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2> getOkButtonContent() {
        return SettingsScreenSingletons.okButtonLambda;
    }

    public final zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> getExtensiveLogsContent() {
        return SettingsScreenSingletons.extensiveLogsLambda;
    }
}
