/*
 * Screen state for the activation flow: ErrorScreen carries an integer message id and compares by
 * it, while ReadyScreen, IdleScreen and SuccessScreen are single shared instances. Those three
 * keep Object identity equality, which works because their private constructors allow no second
 * instance.
 */
package activation.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ActivationScreen {

    public static final class ErrorScreen extends ActivationScreen {

        /**
         * Message identifier for the error state; two ErrorScreen values with the same id are
         * equal and have the same hash.
         */
        private final int errorMsgId;

        public ErrorScreen(int i) {
            super(null);
            this.errorMsgId = i;
        }

        public final int getErrorMsgId() {
            return this.errorMsgId;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof ErrorScreen)
                    && this.errorMsgId == ((ErrorScreen) other).errorMsgId;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return Integer.hashCode(this.errorMsgId);
        }

        @Override // java.lang.Object
        public String toString() {
            // Prints as Error(...) rather than the class name, e.g. Error(errorMsgId=12) for an id
            // of 12.
            return "Error(errorMsgId=" + this.errorMsgId + ')';
        }
    }

    public static final class ReadyScreen extends ActivationScreen {

        public static final ReadyScreen INSTANCE = new ReadyScreen();

        private ReadyScreen() {
            super(null);
        }
    }

    public static final class IdleScreen extends ActivationScreen {

        public static final IdleScreen INSTANCE = new IdleScreen();

        private IdleScreen() {
            super(null);
        }
    }

    public static final class SuccessScreen extends ActivationScreen {

        public static final SuccessScreen INSTANCE = new SuccessScreen();

        private SuccessScreen() {
            super(null);
        }
    }

    public ActivationScreen(DefaultConstructorMarker marker) {
        this();
    }

    private ActivationScreen() {}
}
