package app.registration;

import androidx.compose.ui.Modifier;

/**
 * Restart entry for LearnMoreView. It keeps the caller's original $changed and $default, not the
 * dirty flags, so a rerun recomputes them. p2 must be a non-null Integer.
 */
public final class LearnMoreViewDelegate implements zi.p_2 {
    public final /* synthetic */ zi.a_2 $onLearnMoreClick;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;

    public LearnMoreViewDelegate(zi.a_2 $onLearnMoreClick, Modifier $modifier, int $$changed, int $$changed1) {
        this.$onLearnMoreClick = $onLearnMoreClick;
        this.$modifier = $modifier;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override
    public final Object r(Object p1, Object p2) {
        return LearnMoreViewKt.learnMoreView(this.$onLearnMoreClick, this.$modifier, this.$$changed, this.$$changed1, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
    }
}
