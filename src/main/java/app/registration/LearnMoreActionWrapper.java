/*
 * Stores a click callback and a changed-flags value; as a two-argument Compose callback it passes
 * them, with the given Composer and int, to MainActivationScreenKt.invokeActivationMenu.
 */
package app.registration;

public final class LearnMoreActionWrapper implements zi.p_2 {
    public final /* synthetic */ zi.l_2 $onClick;
    public final /* synthetic */ int $$changed;

    public LearnMoreActionWrapper(zi.l_2 $onClick, int $$changed) {
        this.$onClick = $onClick;
        this.$$changed = $$changed;
    }

    @Override
    public final Object r(Object p1, Object p2) {
        return MainActivationScreenKt.invokeActivationMenu(this.$onClick, this.$$changed, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
    }
}
