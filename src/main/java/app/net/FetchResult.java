/*
 * Represents the outcome of a license fetch as a closed set of cases: one shared Success value, or
 * a Fail that carries an integer reason code.
 */
package app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FetchResult {
    private FetchResult() {
    }


    /**
     * This public constructor, which takes a marker, is how the nested subclasses reach the
     * private constructor; they always pass null for the marker.
     */
    public FetchResult(DefaultConstructorMarker constructorMarker) {
        this();
    }


    public static final class Success extends FetchResult {
        /**
         * One success value, created once when the class is initialized; Success does not override
         * equals, so callers compare it by identity.
         */
        public static final FetchResult.Success instance;

        static {
            Success success = new FetchResult.Success();
            instance = success;
        }

        private Success() {
            super(null);
        }
    }


    public static final class Fail extends FetchResult {
        private int reason;

        public Fail(int reason) {
            super(null);
            this.reason = reason;
        }

        public final int getReason() {
            return this.reason;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchResult.Fail)) {
                return false;
            }
            // Two Fail values are equal exactly when their reason codes match; for example,
            // Fail(3) equals any other Fail(3), and hashCode is consistent with this.
            return this.reason == ((FetchResult.Fail) obj).reason;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.reason);
        }

        @Override
        public String toString() {
            return "Fail(reason=" + this.reason + ")";
        }
    }
}
