/*
 * Outcome type with two nested implementations: Success wraps any value, and Failure carries a
 * string resource id, a user-cancel flag and a reason text. Both behave as values, with equals,
 * hashCode and toString covering every field, so two results with equal contents compare equal.
 */
package app.billing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface Result<T> {

    public final class Failure implements Result {
        private final int messageRes;
        private final boolean userCanceled;
        private final String reason;

        public Failure(int messageRes, boolean userCanceled, String reason) {
            // reason may not be null; the defaulting constructor supplies "" when no detail
            // exists.
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.messageRes = messageRes;
            this.userCanceled = userCanceled;
            this.reason = reason;
        }

        public Failure(int messageRes, boolean userCanceled, String reason,
                       int mask, DefaultConstructorMarker constructorMarker) {
            // Bit 2 of mask forces userCanceled to false and bit 4 forces reason to ""; messageRes
            // has no default. Example: mask 6 builds Failure(res, false, "") whatever the other
            // arguments are.
            this(messageRes, (mask & 2) != 0 ? false : userCanceled, (mask & 4) != 0 ? "" : reason);
        }

        public final int getMessageRes() {
            return this.messageRes;
        }

        public final boolean isUserCanceled() {
            return this.userCanceled;
        }

        public final String getReason() {
            return this.reason;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Result.Failure)) return false;
            Result.Failure that = (Result.Failure) obj;
            if (this.messageRes != that.messageRes) return false;
            if (this.userCanceled != that.userCanceled) return false;
            return Intrinsics.areEqual(this.reason, that.reason);
        }

        @Override
        public int hashCode() {
            // Folds the fields in equals order as (messageRes hash * 31 + userCanceled hash) * 31
            // + reason hash, so equal failures hash alike.
            int result = Integer.hashCode(this.messageRes);
            int i = Boolean.hashCode(this.userCanceled);
            result = (result * 31 + i) * 31;
            return result + this.reason.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(messageRes=" + this.messageRes +
                    ", userCanceled=" + this.userCanceled +
                    ", reason=" + this.reason + ")";
        }
    }

    public final class Success<T> implements Result<T> {
        private final T value;

        /**
         * value may be null; equals then uses areEqual, and hashCode returns 0 for a null value.
         */
        public Success(T value) {
            this.value = value;
        }

        public final T getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Result.Success)) return false;
            Result.Success that = (Result.Success) obj;
            return Intrinsics.areEqual(this.value, that.value);
        }

        @Override
        public int hashCode() {
            return this.value == null ? 0 : this.value.hashCode();
        }

        @Override
        public String toString() {
            return "Success(value=" + this.value + ")";
        }
    }
}
