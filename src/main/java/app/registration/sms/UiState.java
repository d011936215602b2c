/*
 * Five screen states for SMS registration: an error message, a loading marker, a phone-number
 * confirmation prompt, an OTP screen with a title, and phone-number entry with a formatter and a
 * digit limit. Each subclass is an immutable holder whose equals, hashCode and toString depend
 * only on its fields, so two states with equal fields compare equal. Every subclass calls the
 * marker constructor with null, which leads to the private no-argument one.
 */
package app.registration.sms;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;

public abstract class UiState {
    /**
     * The marker is always passed as null; it only gives this public constructor a separate
     * signature from the private one.
     */
    public UiState(DefaultConstructorMarker marker) {
        this();
    }

    private UiState() {
    }

    public static final class Error extends UiState {
        private final String message;

        public Error(String message) {
            super(null);
            // A null message throws here, and the error names the parameter "msg", so the field is
            // never null afterwards.
            Intrinsics.checkNotNullParameter(message, "msg");
            this.message = message;
        }

        public final String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Error)) return false;
            Error other = (Error) o;
            return Intrinsics.areEqual(message, other.message);
        }

        @Override
        public int hashCode() {
            // The field is non-null after construction, so no null check is needed here.
            return message.hashCode();
        }

        @Override
        public String toString() {
            return "Error(msg=" + message + ")";
        }
    }

    public static final class Loading extends UiState {
        private final boolean showProgress;

        public Loading() {
            // Mask 1 has bit 0 set, and 1 & 1 = 1 forces showProgress to false, so the no-argument
            // form means no progress indicator.
            this(false, 1, null);
        }

        public Loading(boolean showProgress) {
            super(null);
            this.showProgress = showProgress;
        }

        public Loading(boolean showProgress, int mask, DefaultConstructorMarker marker) {
            // Bit 0 of mask marks showProgress as left out: (true, 0, null) keeps true, while
            // (true, 1, null) gives false.
            this((mask & 1) != 0 ? false : showProgress);
        }

        public final boolean getShowProgress() {
            return showProgress;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Loading)) return false;
            Loading other = (Loading) o;
            return showProgress == other.showProgress;
        }

        @Override
        public int hashCode() {
            // The hash depends only on the one boolean, which keeps it consistent with equals.
            return Boolean.hashCode(showProgress);
        }

        @Override
        public String toString() {
            return "Loading(showProgress=" + showProgress + ")";
        }
    }

    public static final class PhoneNumberConfirmation extends UiState {
        private final String msg;

        public PhoneNumberConfirmation(String msg) {
            super(null);
            // A null msg throws here, so getMessage never returns null.
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.msg = msg;
        }

        /**
         * This getter is named getMessage even though the field is msg, and it matches the Error
         * getter.
         */
        public final String getMessage() {
            return msg;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PhoneNumberConfirmation)) return false;
            PhoneNumberConfirmation other = (PhoneNumberConfirmation) o;
            return Intrinsics.areEqual(msg, other.msg);
        }

        @Override
        public int hashCode() {
            return msg.hashCode();
        }

        @Override
        public String toString() {
            return "PhoneNumberConfirmation(msg=" + msg + ")";
        }
    }

    public static final class Otp extends UiState {
        private final String title;

        public Otp(String title) {
            super(null);
            // A null title throws, so getTitle and hashCode never see null.
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Otp)) return false;
            Otp other = (Otp) o;
            return Intrinsics.areEqual(title, other.title);
        }

        @Override
        public int hashCode() {
            return title.hashCode();
        }

        @Override
        public String toString() {
            return "Otp(title=" + title + ")";
        }
    }

    /**
     * This class is not libphonenumber's PhoneNumber, though it has the same simple name; code
     * that uses both must fully qualify one of them.
     */
    public static final class PhoneNumber extends UiState {
        private final AsYouTypeFormatter formatter;
        private final int maxDigits;

        public PhoneNumber(int maxDigits, AsYouTypeFormatter formatter) {
            super(null);
            // Only the formatter is null-checked; maxDigits is stored as given, with no range
            // check.
            Intrinsics.checkNotNullParameter(formatter, "formatter");
            this.maxDigits = maxDigits;
            this.formatter = formatter;
        }

        public final AsYouTypeFormatter getFormatter() {
            return formatter;
        }

        public final int getMaxDigits() {
            return maxDigits;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PhoneNumber)) return false;
            PhoneNumber other = (PhoneNumber) o;
            if (maxDigits != other.maxDigits) return false;
            // The formatter is compared with its own equals through the null-safe areEqual.
            return Intrinsics.areEqual(formatter, other.formatter);
        }

        @Override
        public int hashCode() {
            // Computes 31 * maxDigits plus the formatter's hash; for example, maxDigits 10 gives
            // 310 plus the formatter's hash.
            return (Integer.hashCode(maxDigits) * 31) + formatter.hashCode();
        }

        @Override
        public String toString() {
            return "PhoneNumber(maxDigits=" + maxDigits + ", formatter=" + formatter + ")";
        }
    }
}
