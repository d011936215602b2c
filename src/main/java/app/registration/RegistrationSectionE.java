/*
 * Four-argument callback that casts its arguments to r.b_2, a5.z_2, Composer and Integer and
 * passes them, after the captured title and RegistrationForm in that order, to
 * MainActivationScreenKt.invokeActivationCodeScreen.
 */
package app.registration;

public final class RegistrationSectionE implements zi.r_2 {
    public final /* synthetic */ String $title;
    public final /* synthetic */ RegistrationForm $validator;

    public RegistrationSectionE(String $title, RegistrationForm $validator) {
        this.$title = $title;
        this.$validator = $validator;
    }

    @Override
    public final Object m(Object p1, Object p2, Object p3, Object p4) {
        return MainActivationScreenKt.invokeActivationCodeScreen(this.$title, this.$validator, (r.b_2) p1, (a5.z_2) p2, (androidx.compose.runtime.Composer) p3, ((Integer) p4).intValue());
    }
}
