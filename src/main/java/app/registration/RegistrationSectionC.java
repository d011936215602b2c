/*
 * Four-argument callback that casts its inputs to r.b_2, a5.z_2, Composer and Integer and passes
 * them, after the captured RegistrationForm and enabled flag, to
 * MainActivationScreenKt.invokeSubscriptionScreen; a wrong input type throws ClassCastException.
 */
package app.registration;

public final class RegistrationSectionC implements zi.r_2 {
    public final /* synthetic */ RegistrationForm $validator;
    public final /* synthetic */ boolean $enabled;

    public RegistrationSectionC(RegistrationForm $validator, boolean $enabled) {
        this.$validator = $validator;
        this.$enabled = $enabled;
    }

    @Override
    public final Object m(Object p1, Object p2, Object p3, Object p4) {
        return MainActivationScreenKt.invokeSubscriptionScreen(this.$validator, this.$enabled, (r.b_2) p1, (a5.z_2) p2, (androidx.compose.runtime.Composer) p3, ((Integer) p4).intValue());
    }
}
