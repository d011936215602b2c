package ui;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.d_2;

/**
 * Holds the resolved modifier plus the caller's original changed and defaults, so a restart
 * repeats the same defaulting and comparison steps.
 */
public final class StatusIconLambda implements zi.p_2 {
    public final int icon;
    public final d_2 modifier;
    public final int changed;
    public final int defaults;

    public StatusIconLambda(int icon, d_2 modifier, int changed, int defaults) {
        this.icon = icon;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return StatusIconKt.statusIconWrapper(this.icon, this.modifier, this.changed, this.defaults, (m_2) obj, ((Integer) obj2).intValue());
    }
}
