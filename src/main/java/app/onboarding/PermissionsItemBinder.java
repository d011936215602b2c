/*
 * Two-argument callback that forwards a Permission, its granted flag, a handler and an int, all
 * captured at construction, with the received Composer and int to
 * PermissionsScreenKt.accessRecomposePermissionItem.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Lambda PermissionsCard
public final class PermissionsItemBinder implements Function2 {
    public final Permission permission;
    public final boolean granted;
    public final Function1 handler;
    public final int step;

    public PermissionsItemBinder(Permission permission, boolean granted, Function1 handler, int step) {
        this.permission = permission;
        this.granted = granted;
        this.handler = handler;
        this.step = step;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The second argument is cast to Integer and unboxed, so it must be a non-null Integer.
        return PermissionsScreenKt.accessRecomposePermissionItem(permission, granted, handler, step, (Composer) p0, ((Integer) p1).intValue());
    }
}
