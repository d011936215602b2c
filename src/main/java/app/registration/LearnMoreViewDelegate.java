/*
 * Restart lambda for LearnMoreView. It keeps the click callback, the modifier and both flag ints
 * from the first call, so that the Compose runtime can re-run the view with the same inputs when
 * its scope is invalidated.
 */
package app.registration;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LearnMoreViewDelegate implements Function2 {
    public final /* synthetic */ Function0 $onLearnMoreClick;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;

    public LearnMoreViewDelegate(Function0 $onLearnMoreClick, Modifier $modifier, int $$changed, int $$changed1) {
        this.$onLearnMoreClick = $onLearnMoreClick;
        this.$modifier = $modifier;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The argument order matches learnMoreView: callback, modifier, $changed, $default,
        // Composer, then the int from p2.
        return LearnMoreViewKt.learnMoreView(this.$onLearnMoreClick, this.$modifier, this.$$changed, this.$$changed1, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
    }
}
