/*
 * Models the stages of an activation attempt as nested subclasses: three stateless singletons for
 * idle, loading and success, and an error case that carries a message. Callers can compare steps
 * with equals to detect a change of stage.
 */
package app.license;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActivationStep {
    private ActivationStep() {
    }

    /**
     * Each subclass passes null here; the marker argument is ignored and the call only reaches the
     * private constructor.
     */
    public ActivationStep(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Equality, hashing and toString depend only on msg, so two error steps with the same text
     * compare equal.
     */
    public static final class ActivationErrorDialog extends ActivationStep {
        private final String msg;

        public ActivationErrorDialog(String str) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "msg");
            this.msg = str;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActivationErrorDialog)) {
                return false;
            }
            return Intrinsics.areEqual(this.msg, ((ActivationErrorDialog) other).msg);
        }

        public final String getMsg() {
            return this.msg;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.msg.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "ActivationErrorDialog(msg=" + this.msg + ")";
        }
    }

    /**
     * Single shared instance; with no equals override, comparison is by identity, which holds
     * because no second instance is ever made.
     */
    public static final class Idle extends ActivationStep {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Loading extends ActivationStep {

        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super(null);
        }
    }

    public static final class Success extends ActivationStep {

        public static final Success INSTANCE = new Success();

        private Success() {
            super(null);
        }
    }
}
