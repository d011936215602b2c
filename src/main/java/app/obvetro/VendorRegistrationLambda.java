/*
 * Captures a vendorRegistrationContent call so Compose can rerun it: invoke casts the composer,
 * unboxes the changed flags and feeds every captured value back through
 * FlavorableDefaults.vendorRegistrationDefault.
 */
package app.obvetro;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VendorRegistrationLambda implements Function2 {
    public final int changed;
    public final int changedDefault;
    public final boolean enabled;
    public final Function1 externalAction;
    public final Flavorable flavor;
    public final Function1 onConsentLinkClick;

    /**
     * changed and changedDefault are the caller's original flags and defaults mask, and enabled is
     * the value vendorRegistrationContent recorded, so a rerun reproduces that call.
     */
    public VendorRegistrationLambda(Function1 onConsentLinkClick, Function1 externalAction, boolean enabled, Flavorable flavor, int changed, int changedDefault) {
        this.onConsentLinkClick = onConsentLinkClick;
        this.externalAction = externalAction;
        this.enabled = enabled;
        this.flavor = flavor;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // changedFlags must be a boxed Integer; a null throws on unboxing before any composition
        // work starts.
        return Flavorable.FlavorableDefaults.vendorRegistrationDefault(this.onConsentLinkClick, this.externalAction, this.enabled, this.flavor, this.changed, this.changedDefault, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
