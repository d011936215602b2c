/*
 * Models the states of the cellular data screen as a small hierarchy: Initial and Idle are
 * field-less singletons, while UnrecoverableError, CellularDataScreen and TryAgainScreen carry
 * display text and compare by value over all their fields. Every String field is checked non-null
 * at construction, which lets equals, hashCode and toString use the fields without null guards. In
 * each data subclass hashCode is built from the same fields equals compares, so equal states hash
 * alike.
 */
package app.cellular;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CellularDataState {

    /**
     * Delegates to the private constructor; the DefaultConstructorMarker argument only keeps the
     * two signatures distinct.
     */
    public CellularDataState(DefaultConstructorMarker marker) {
        this();
    }

    private CellularDataState() {}

    public static final class Initial extends CellularDataState {
        /**
         * Single shared instance; with no fields, equality falls back to identity, so this
         * instance is the one to compare against.
         */
        public static final Initial INSTANCE = new Initial();

        private Initial() {
            super();
        }
    }

    /**
     * Terminal error state holding the message to show; the text is required and may not be null.
     */
    public static final class UnrecoverableError extends CellularDataState {
        private final String text;

        public UnrecoverableError(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UnrecoverableError)) {
                return false;
            }
            UnrecoverableError it = (UnrecoverableError) other;
            if (!Intrinsics.areEqual(this.text, it.text)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.text.hashCode();
        }

        public String toString() {
            return "UnrecoverableError(text=" + this.text + ')';
        }
    }

    public static final class Idle extends CellularDataState {
        /**
         * Single shared instance, compared by identity like Initial.
         */
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super();
        }
    }

    /**
     * State that shows a message with one action button; both strings are required.
     */
    public static final class CellularDataScreen extends CellularDataState {
        private final String msg;
        private final String buttonText;

        public CellularDataScreen(String msg, String buttonText) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            this.msg = msg;
            this.buttonText = buttonText;
        }

        public final String getButtonText() {
            return this.buttonText;
        }

        public final String getMsg() {
            return this.msg;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CellularDataScreen)) {
                return false;
            }
            CellularDataScreen it = (CellularDataScreen) other;
            if (!Intrinsics.areEqual(this.msg, it.msg)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buttonText, it.buttonText)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines both field hashes as 31 * msg + buttonText; for example hashes 3 and 4 give
            // 97, and large values wrap silently in int arithmetic.
            return (this.msg.hashCode() * 31) + this.buttonText.hashCode();
        }

        public String toString() {
            return "CellularDataScreen(msg=" + this.msg + ", buttonText=" + this.buttonText + ')';
        }
    }

    /**
     * Retry state with an integer reason, display text and a deep link; the reason is a plain int
     * and is not range-checked here.
     */
    public static final class TryAgainScreen extends CellularDataState {
        private final int reason;
        private final String text;
        private final String deepLink;

        public TryAgainScreen(int reason, String text, String deepLink) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(deepLink, "deepLink");
            this.reason = reason;
            this.text = text;
            this.deepLink = deepLink;
        }

        // Default-argument constructor: bit 4 of the mask means deepLink was omitted
        public TryAgainScreen(int reason, String text, String deepLink, int defaults, DefaultConstructorMarker marker) {
            // defaults of 4 discards the passed deepLink and uses the empty default, while
            // defaults of 0 keeps it; other bits of the mask are ignored.
            this(reason, text, (defaults & 4) != 0 ? "" : deepLink);
        }

        public final String getDeepLink() {
            return this.deepLink;
        }

        public final int getReason() {
            return this.reason;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TryAgainScreen)) {
                return false;
            }
            TryAgainScreen it = (TryAgainScreen) other;
            if (this.reason != it.reason) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, it.text)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deepLink, it.deepLink)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Folds the three fields as ((reason * 31 + text) * 31) + deepLink; with reason 2,
            // text hash 5 and deepLink hash 7 this gives (62 + 5) * 31 + 7 = 2084.
            return (((Integer.hashCode(this.reason) * 31) + this.text.hashCode()) * 31) + this.deepLink.hashCode();
        }

        public String toString() {
            return "TryAgainScreen(reason=" + this.reason + ", text=" + this.text + ", deepLink=" + this.deepLink + ')';
        }
    }
}
