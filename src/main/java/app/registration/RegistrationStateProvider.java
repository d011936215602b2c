/*
 * No-argument callback that returns whatever MainActivationScreenKt.invokeEmailStep gives for the
 * captured RegistrationForm.
 */
package app.registration;

public final class RegistrationStateProvider implements zi.a_2 {
    public final /* synthetic */ RegistrationForm $validator;

    public RegistrationStateProvider(RegistrationForm $validator) {
        this.$validator = $validator;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeEmailStep(this.$validator);
    }
}
