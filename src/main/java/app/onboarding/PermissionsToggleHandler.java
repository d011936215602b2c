/*
 * One-argument callback that receives a Boolean and forwards it, after the captured enabled flag,
 * handler and Permission (held in the field named step), to
 * PermissionsScreenKt.accessPermissionToggle.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

// Lambda PermissionsCard
public final class PermissionsToggleHandler implements Function1 {
    public final boolean enabled;
    public final Function1 handler;
    public final Permission step;

    public PermissionsToggleHandler(boolean enabled, Function1 handler, Permission step) {
        this.enabled = enabled;
        this.handler = handler;
        this.step = step;
    }

    @Override
    public final Object invoke(Object p0) {
        return PermissionsScreenKt.accessPermissionToggle(enabled, handler, step, (Boolean) p0);
    }
}
