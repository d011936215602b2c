/*
 * Holds a RegistrationForm; when called with four arguments it casts them to r.b_2, a5.z_2,
 * Composer and Integer and forwards everything to MainActivationScreenKt.invokeEmailScreen.
 */
package app.registration;

public final class RegistrationSectionB implements zi.r_2 {
    public final /* synthetic */ RegistrationForm $validator;

    public RegistrationSectionB(RegistrationForm $validator) {
        this.$validator = $validator;
    }

    @Override
    public final Object m(Object p1, Object p2, Object p3, Object p4) {
        return MainActivationScreenKt.invokeEmailScreen(this.$validator, (r.b_2) p1, (a5.z_2) p2, (androidx.compose.runtime.Composer) p3, ((Integer) p4).intValue());
    }
}
