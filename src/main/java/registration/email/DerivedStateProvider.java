/*
 * A zero-argument function that captures one f5_2 holder. Each invoke calls
 * EmailRegistrationScreenKt.checkPasswordStep on it again rather than reusing an earlier result.
 */
package registration.email;

import androidx.compose.runtime.f5_2;

import functions.Function0;

public final class DerivedStateProvider implements Function0 {

    public final f5_2 actualState;

    public DerivedStateProvider(f5_2 actualState) {
        this.actualState = actualState;
    }

    @Override // functions.Function0
    public final Object invoke() {
        return EmailRegistrationScreenKt.checkPasswordStep(this.actualState);
    }
}
