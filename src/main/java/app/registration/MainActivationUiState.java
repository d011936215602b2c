/*
 * An immutable, value-compared holder of a single non-null RegistrationScreen; copy builds a fresh
 * state with the given screen and leaves this one unchanged.
 */
package app.registration;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivationUiState {
    private final RegistrationScreen registrationScreen;

    public MainActivationUiState(RegistrationScreen registrationScreen) {
        // Passing null throws here, so getRegistrationScreen never returns null.
        Intrinsics.checkNotNullParameter(registrationScreen, "registrationScreen");
        this.registrationScreen = registrationScreen;
    }

    public final MainActivationUiState copy(RegistrationScreen registrationScreen) {
        Intrinsics.checkNotNullParameter(registrationScreen, "registrationScreen");
        return new MainActivationUiState(registrationScreen);
    }

    public final RegistrationScreen getRegistrationScreen() {
        return this.registrationScreen;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainActivationUiState)) {
            return false;
        }
        // Screens are compared with ==, so two states are equal only when they hold the same
        // RegistrationScreen instance; hashCode uses that screen's hash, so equal states hash
        // alike.
        return this.registrationScreen == ((MainActivationUiState) obj).registrationScreen;
    }

    @Override
    public int hashCode() {
        return this.registrationScreen.hashCode();
    }

    @Override
    public String toString() {
        return "MainActivationUiState(registrationScreen=" + this.registrationScreen + ")";
    }
}
