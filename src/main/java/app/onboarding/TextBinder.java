/*
 * Two-argument callback that passes the captured String and int, then the received Composer and
 * int, to PermissionsScreenKt.accessRecomposePermissionTip and returns its result.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Lambda PermissionItem
public final class TextBinder implements Function2 {
    public final String step;
    public final int t;

    public TextBinder(String step, int t) {
        this.step = step;
        this.t = t;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return PermissionsScreenKt.accessRecomposePermissionTip(step, t, (Composer) p0, ((Integer) p1).intValue());
    }
}
