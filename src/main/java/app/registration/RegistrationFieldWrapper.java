/*
 * One-argument callback that forwards the captured RegistrationForm, enabled flag and title, plus
 * its argument cast to g1_2, to MainActivationScreenKt.invokeNavGraph.
 */
package app.registration;

import a5.g1_2;

public final class RegistrationFieldWrapper implements zi.l_2 {
    public final /* synthetic */ RegistrationForm $state;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ String $title;

    public RegistrationFieldWrapper(RegistrationForm $state, boolean $enabled, String $title) {
        this.$state = $state;
        this.$enabled = $enabled;
        this.$title = $title;
    }

    @Override
    public final Object i(Object p1) {
        // An argument of any other type fails the cast.
        return MainActivationScreenKt.invokeNavGraph(this.$state, this.$enabled, this.$title, (g1_2) p1);
    }
}
