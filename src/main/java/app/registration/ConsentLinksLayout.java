/*
 * Keeps the callback, the modifier, and the changed and defaults values of one ConsentLinks call.
 * invoke replays them, with the composer and the cast Integer, through
 * ConsentLinksKt.ConsentLinksComposable, whose wrapper adds the value 1 to changed.
 */
package app.registration;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConsentLinksLayout implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Modifier modifier;
    public final Function1 onConsentLinkClick;

    public ConsentLinksLayout(Function1 onConsentLinkClick, Modifier modifier, int changed, int defaults) {
        this.onConsentLinkClick = onConsentLinkClick;
        this.modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return ConsentLinksKt.ConsentLinksComposable(this.onConsentLinkClick, this.modifier, this.$$changed, this.$$default, (Composer) composer, (Integer) force);
    }
}
