package app.registration;

/**
 * Restart callback for ConsentLinks. It keeps the original callback, modifier and both bitmasks so
 * that a rerun sees the same inputs.
 */
public final class ConsentLinksLayout implements zi.p_2 {
    public final int $$changed;
    public final int $$default;
    public final androidx.compose.ui.d_2 modifier;
    public final zi.l_2 onConsentLinkClick;

    public ConsentLinksLayout(zi.l_2 function1, androidx.compose.ui.d_2 modifier, int i, int i2) {
        this.onConsentLinkClick = function1;
        this.modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return ConsentLinksKt.ConsentLinksComposable(this.onConsentLinkClick, this.modifier, this.$$changed, this.$$default, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
