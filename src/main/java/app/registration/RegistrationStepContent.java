/*
 * Two-argument Compose callback holding a j1_2 state, a next callback, a content callback and two
 * flag ints, which it replays into MainActivationScreenKt.invokeActivationTopBar along with the
 * Composer and int it is given.
 */
package app.registration;

import a5.j1_2;

public final class RegistrationStepContent implements zi.p_2 {
    public final /* synthetic */ j1_2 $state;
    public final /* synthetic */ zi.l_2 $onNext;
    public final /* synthetic */ zi.a_2 $content;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ int $$changed;

    public RegistrationStepContent(j1_2 $state, zi.l_2 $onNext, zi.a_2 $content, int $$changed1, int $$changed) {
        this.$state = $state;
        this.$onNext = $onNext;
        this.$content = $content;
        this.$$changed1 = $$changed1;
        this.$$changed = $$changed;
    }

    @Override
    public final Object r(Object p1, Object p2) {
        // $$changed1 is passed before $$changed, in the same order the constructor received them.
        return MainActivationScreenKt.invokeActivationTopBar(this.$state, this.$onNext, this.$content, this.$$changed1, this.$$changed, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
    }
}
