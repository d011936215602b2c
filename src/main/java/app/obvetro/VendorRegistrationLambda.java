package app.obvetro;

import androidx.compose.runtime.m_2;

import zi.l_2;
import zi.p_2;

/**
 * Stores the original arguments, including the unmodified changed and defaults, so the content can
 * be rebuilt later.
 */
public final class VendorRegistrationLambda implements p_2 {
    public final int changed;
    public final int changedDefault;
    public final boolean enabled;
    public final l_2 externalAction;
    public final Flavorable flavor;
    public final l_2 onConsentLinkClick;

    public VendorRegistrationLambda(l_2 onConsentLinkClick, l_2 externalAction, boolean enabled, Flavorable flavor, int changed, int changedDefault) {
        this.onConsentLinkClick = onConsentLinkClick;
        this.externalAction = externalAction;
        this.enabled = enabled;
        this.flavor = flavor;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object r(Object composer, Object changedFlags) {
        // changedFlags must be an Integer, or the cast throws. The remaining arguments are
        // forwarded in their stored order.
        return Flavorable.FlavorableDefaults.vendorRegistrationDefault(this.onConsentLinkClick, this.externalAction, this.enabled, this.flavor, this.changed, this.changedDefault, (m_2) composer, ((Integer) changedFlags).intValue());
    }
}
