/*
 * Immutable UI state for the email registration form: a title, the entered email and password, and
 * the current RegistrationStep. The no-argument and mask constructors fill omitted fields with
 * empty strings and IdleStep. copy and copyDefault build a new instance with some fields replaced,
 * so an existing state is never mutated. Equality and hashing cover all four fields.
 */
package registration.email;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmailRegUiState {

    private final String email;
    private final String password;
    private final RegistrationStep step;
    private final String title;

    public EmailRegUiState() {
        // Mask 15 sets all four default bits (1|2|4|8), so this gives an empty title, email and
        // password and IdleStep.INSTANCE; the null arguments are never read.
        this(null, null, null, null, 15, null);
    }

    public EmailRegUiState(String title, String email, String password, RegistrationStep step) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(step, "step");

        this.title = title;
        this.email = email;
        this.password = password;
        this.step = step;
    }

    // Bits of defaultMask select which arguments fall back to their defaults
    public EmailRegUiState(String title, String email, String password, RegistrationStep step, int defaultMask, DefaultConstructorMarker constructorMarker) {
        // Each bit selects the default for one argument: 1 title, 2 email, 4 password, 8 step. For
        // example, mask 6 keeps the passed title and step but uses "" for email and password. An
        // argument whose bit is set may be null.
        this((defaultMask & 1) != 0 ? "" : title, (defaultMask & 2) != 0 ? "" : email, (defaultMask & 4) != 0 ? "" : password, (defaultMask & 8) != 0 ? RegistrationStep.IdleStep.INSTANCE : step);
    }

    /**
     * Here a set bit keeps this_'s current value instead of the passed one. For example, mask 13
     * (1|4|8) with a new email returns a copy that differs only in email. The result still goes
     * through copy's null checks, so a null argument whose bit is clear fails there.
     */
    public static EmailRegUiState copyDefault(EmailRegUiState this_, String title, String email, String password, RegistrationStep step, int defaultMask, Object obj) {
        if ((defaultMask & 1) != 0) {
            title = this_.title;
        }
        if ((defaultMask & 2) != 0) {
            email = this_.email;
        }
        if ((defaultMask & 4) != 0) {
            password = this_.password;
        }
        if ((defaultMask & 8) != 0) {
            step = this_.step;
        }
        return this_.copy(title, email, password, step);
    }

    public final EmailRegUiState copy(String title, String email, String password, RegistrationStep step) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(step, "step");
        return new EmailRegUiState(title, email, password, step);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPassword() {
        return this.password;
    }

    public final RegistrationStep getStep() {
        return this.step;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof EmailRegUiState)) {
            return false;
        }

        EmailRegUiState other = (EmailRegUiState) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, other.password)) {
            return false;
        }
        return Intrinsics.areEqual(this.step, other.step);
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Combines the same four fields that equals compares, using the usual 31 multiplier, so
        // equal states hash equally.
        return (((((this.title.hashCode() * 31) + this.email.hashCode()) * 31) + this.password.hashCode()) * 31) + this.step.hashCode();
    }

    public String toString() {
        return "EmailRegUiState(title=" + this.title + ", email=" + this.email + ", password=" + this.password + ", step=" + this.step + ")";
    }
}
