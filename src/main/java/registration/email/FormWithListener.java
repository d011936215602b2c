/*
 * Pairs an EmailRegUiState and its RegistrationListener with changed flags so
 * renderEmailRegContent can run as a two-argument function. The fields are final and the state is
 * immutable, so each instance always renders the same state, and new input needs a new instance.
 */
package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function2;

public final class FormWithListener implements Function2 {

    public final EmailRegUiState state;

    public final RegistrationListener listener;

    public final int changed;

    public FormWithListener(EmailRegUiState emailRegUiState, RegistrationListener registrationListener, int changed) {
        this.state = emailRegUiState;
        this.listener = registrationListener;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return EmailRegistrationScreenKt.renderEmailRegContent(this.state, this.listener, this.changed, (m_2) obj, ((Integer) obj2).intValue());
    }
}
