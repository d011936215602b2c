/*
 * Set of screen states for an email registration flow. Eight states carry no data and are single
 * shared INSTANCE objects compared by identity; EmailState, EmailConfirmationState and
 * RegistrationFailedState each carry one value and compare by it. The public constructor takes a
 * marker argument that every subclass passes as null and delegates to the private one.
 */
package com.velrino.zonealarm.mobilesecurity.registration.email_registration;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public abstract class EmailRegistrationFlowFragmentState {
    public static final int $stable = 0;

    private EmailRegistrationFlowFragmentState() {
    }

    /**
     * Every subclass calls this with null; the marker is ignored.
     */
    public EmailRegistrationFlowFragmentState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Dataless states have private constructors and one INSTANCE each, so == against INSTANCE
     * identifies them.
     */
    public static final class IdleState extends EmailRegistrationFlowFragmentState {
        public static final IdleState INSTANCE = new IdleState();

        private IdleState() {
            super(null);
        }
    }

    public static final class EmailState extends EmailRegistrationFlowFragmentState {
        /**
         * The only field, and the sole input to equals and hashCode.
         */
        private final boolean showAnimations;

        public boolean equals(Object obj) {
            // Identity shortcut first, then a type check, so a different subclass is never equal.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmailState)) {
                return false;
            }
            return this.showAnimations == ((EmailState) obj).showAnimations;
        }

        public int hashCode() {
            // true hashes to 1 and false to 0, matching equals on showAnimations.
            return this.showAnimations ? 1 : 0;
        }

        public String toString() {
            return "EmailState(showAnimations=" + this.showAnimations + ')';
        }

        public EmailState(boolean showAnimations2) {
            super(null);
            this.showAnimations = showAnimations2;
        }

        public final boolean getShowAnimations() {
            return this.showAnimations;
        }
    }

    public static final class CancelledState extends EmailRegistrationFlowFragmentState {
        public static final CancelledState INSTANCE = new CancelledState();

        private CancelledState() {
            super(null);
        }
    }

    public static final class SubmittingState extends EmailRegistrationFlowFragmentState {
        public static final SubmittingState INSTANCE = new SubmittingState();

        private SubmittingState() {
            super(null);
        }
    }

    public static final class EmailConfirmationState extends EmailRegistrationFlowFragmentState {
        private final String email;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmailConfirmationState)) {
                return false;
            }
            // areEqual compares string content, so two instances holding the same email text are
            // equal.
            return Intrinsics.areEqual(this.email, ((EmailConfirmationState) obj).email);
        }

        public int hashCode() {
            // Cannot throw on null, because the constructor rejects a null email.
            return this.email.hashCode();
        }

        public String toString() {
            return "EmailConfirmationState(email=" + this.email + ')';
        }

        public EmailConfirmationState(String str) {
            super(null);
            // Throws when email is null, so getEmail, equals and hashCode can rely on a non-null
            // value.
            Intrinsics.checkNotNullParameter(str, "email");
            this.email = str;
        }

        public final String getEmail() {
            return this.email;
        }
    }

    public static final class SuccessState extends EmailRegistrationFlowFragmentState {
        public static final SuccessState INSTANCE = new SuccessState();

        private SuccessState() {
            super(null);
        }
    }

    public static final class LoadingState extends EmailRegistrationFlowFragmentState {
        public static final LoadingState INSTANCE = new LoadingState();

        private LoadingState() {
            super(null);
        }
    }

    public static final class RegistrationFailedState extends EmailRegistrationFlowFragmentState {
        private final String errorMessage;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RegistrationFailedState)) {
                return false;
            }
            return Intrinsics.areEqual(this.errorMessage, ((RegistrationFailedState) obj).errorMessage);
        }

        public int hashCode() {
            return this.errorMessage.hashCode();
        }

        public String toString() {
            // The label omits the State suffix, printing RegistrationFailed(errorMessage=x) for an
            // errorMessage of x.
            return "RegistrationFailed(errorMessage=" + this.errorMessage + ')';
        }

        public RegistrationFailedState(String str) {
            super(null);
            // Same non-null rule as email above: a null errorMessage throws, and hashCode depends
            // on that.
            Intrinsics.checkNotNullParameter(str, "errorMessage");
            this.errorMessage = str;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }
    }

    public static final class CompletedState extends EmailRegistrationFlowFragmentState {
        public static final CompletedState INSTANCE = new CompletedState();

        private CompletedState() {
            super(null);
        }
    }

    public static final class ResentState extends EmailRegistrationFlowFragmentState {
        public static final ResentState INSTANCE = new ResentState();

        private ResentState() {
            super(null);
        }
    }

    /**
     * Like the other dataless states, it has no equals override, so only INSTANCE matches itself.
     */
    public static final class TimeoutState extends EmailRegistrationFlowFragmentState {
        public static final TimeoutState INSTANCE = new TimeoutState();

        private TimeoutState() {
            super(null);
        }
    }
}
