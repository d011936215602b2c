package ui.compose.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Restart callback for outlinedButton. It keeps the caller's raw flags so the restarted call
 * recomputes dirty bits exactly as the first call did.
 */
public final class OutlinedButtonUpdate implements zi.p_2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final zi.a_2 onClick;
    public final String text;
    public final int changed;
    public final int changed1;

    public OutlinedButtonUpdate(Modifier modifier, boolean enabled, zi.a_2 onClick, String text, int changed, int changed1) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.text = text;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * force is not forwarded; outlinedButtonRestart sets bit 0 of changed instead.
     */
    @Override
    public final Object r(Object composer, Object force) {
        return ButtonKt.outlinedButtonOverload(this.modifier, this.enabled, this.onClick, this.text, this.changed, this.changed1, (Composer) composer, (Integer) force);
    }
}
