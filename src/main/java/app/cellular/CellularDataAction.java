package app.cellular;

import aj.k_2;
import aj.t_2;

import android.content.Intent;

/**
 * The no-argument constructor is private, so subclasses outside this file can only use the public
 * marker overload.
 */
public abstract class CellularDataAction {

    /**
     * The marker argument is ignored; it only tells this overload apart from the private one.
     */
    public CellularDataAction(k_2 marker) {
        this();
    }

    private CellularDataAction() {}

    /**
     * Singleton with no equals override, so it compares by identity with INSTANCE.
     */
    public static final class SkipAction extends CellularDataAction {
        public static final SkipAction INSTANCE = new SkipAction();

        private SkipAction() {
            super();
        }
    }

    public static final class ConfirmAction extends CellularDataAction {
        public static final ConfirmAction INSTANCE = new ConfirmAction();

        private ConfirmAction() {
            super();
        }
    }

    /**
     * Carries the intent to launch; equality and hash depend on the intent alone.
     */
    public static final class SwitchToCellularData extends CellularDataAction {
        private final Intent intent;

        public SwitchToCellularData(Intent intent) {
            t_2.f(intent, "intent");
            this.intent = intent;
        }

        public final Intent getIntent() {
            return this.intent;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SwitchToCellularData)) {
                return false;
            }
            SwitchToCellularData it = (SwitchToCellularData) other;
            if (!t_2.b(this.intent, it.intent)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.intent.hashCode();
        }

        public String toString() {
            return "SwitchToCellularData(intent=" + this.intent + ')';
        }
    }
}
