/*
 * Models the steps of email registration as nested subclasses. IdleStep, SubmittingStep and
 * DoneStep carry no data and are single shared instances without equals, so they compare by
 * identity. EmailConfirmStep holds a text and RegistrationErrorStep holds a title and a message,
 * and those two compare by value. EmailRegUiState defaults its step to IdleStep.
 */
package registration.email;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RegistrationStep {

    public static final class DoneStep extends RegistrationStep {

        /**
         * The private constructor plus INSTANCE make this the only DoneStep, so any comparison
         * against it relies on that single object.
         */
        public static final DoneStep INSTANCE = new DoneStep();

        private DoneStep() {
            super(null);
        }
    }

    public static final class EmailConfirmStep extends RegistrationStep {

        private final String text;

        /**
         * A null text is rejected here through Intrinsics, so equals and hashCode can use text
         * without null checks.
         */
        public EmailConfirmStep(String text) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            return !(obj instanceof EmailConfirmStep) ? false : Intrinsics.areEqual(this.text, ((EmailConfirmStep) obj).text);
        }

        public int hashCode() {
            return this.text.hashCode();
        }

        public String toString() {
            return "EmailConfirm(text=" + this.text + ")";
        }
    }

    public static final class IdleStep extends RegistrationStep {

        public static final IdleStep INSTANCE = new IdleStep();

        private IdleStep() {
            super(null);
        }
    }

    public static final class RegistrationErrorStep extends RegistrationStep {

        private final String msg;
        private final String title;

        /**
         * Both title and msg must be non-null. Equality and hashCode combine them, so two errors
         * with the same title but different messages are not equal.
         */
        public RegistrationErrorStep(String title, String msg) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.title = title;
            this.msg = msg;
        }

        public final String getMsg() {
            return this.msg;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RegistrationErrorStep)) {
                return false;
            }
            RegistrationErrorStep other = (RegistrationErrorStep) obj;
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            }
            return Intrinsics.areEqual(this.msg, other.msg);
        }

        public int hashCode() {
            return (this.title.hashCode() * 31) + this.msg.hashCode();
        }

        public String toString() {
            return "RegistrationError(title=" + this.title + ", msg=" + this.msg + ")";
        }
    }

    public static final class SubmittingStep extends RegistrationStep {

        public static final SubmittingStep INSTANCE = new SubmittingStep();

        private SubmittingStep() {
            super(null);
        }
    }

    /**
     * Nested steps reach this through the public marker constructor below, passing null; the
     * marker argument is ignored.
     */
    private RegistrationStep() {
    }

    public RegistrationStep(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
