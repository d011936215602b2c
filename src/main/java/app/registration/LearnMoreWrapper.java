/*
 * Binds a click callback, a MenuItem and a state delegate into a no-argument callback; running it
 * calls MainActivationScreenKt.invokeMenuItemClick with those three and returns the result.
 */
package app.registration;

import androidx.compose.runtime.d2_2;

public final class LearnMoreWrapper implements zi.a_2 {
    public final /* synthetic */ zi.l_2 $onClick;
    public final /* synthetic */ MenuItem $style;
    public final /* synthetic */ d2_2 $state$delegate;

    public LearnMoreWrapper(zi.l_2 $onClick, MenuItem $style, d2_2 $state_delegate) {
        this.$onClick = $onClick;
        this.$style = $style;
        this.$state$delegate = $state_delegate;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeMenuItemClick(this.$onClick, this.$style, this.$state$delegate);
    }
}
