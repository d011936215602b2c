/*
 * Two-argument Compose callback that carries the enabled flag, two f5_2 states, the j1_2 state, a
 * submit callback and an error callback into MainActivationScreenKt.invokeTopBarContent, together
 * with the Composer and int it receives.
 */
package app.registration;

import a5.j1_2;

import androidx.compose.runtime.f5_2;

public final class RegistrationFormContent implements zi.p_2 {
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ f5_2 $formState;
    public final /* synthetic */ j1_2 $state;
    public final /* synthetic */ zi.a_2 $onSubmit;
    public final /* synthetic */ f5_2 $errorState;
    public final /* synthetic */ zi.l_2 $onError;

    public RegistrationFormContent(boolean $enabled, f5_2 $formState, j1_2 $state, zi.a_2 $onSubmit, f5_2 $errorState, zi.l_2 $onError) {
        this.$enabled = $enabled;
        this.$formState = $formState;
        this.$state = $state;
        this.$onSubmit = $onSubmit;
        this.$errorState = $errorState;
        this.$onError = $onError;
    }

    @Override
    public final Object r(Object p1, Object p2) {
        // The argument order must match invokeTopBarContent exactly, since both f5_2 fields share
        // a type and would still compile if swapped.
        return MainActivationScreenKt.invokeTopBarContent(this.$enabled, this.$formState, this.$state, this.$onSubmit, this.$errorState, this.$onError, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
    }
}
