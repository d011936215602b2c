/*
 * Defines the actions the cellular data flow can take: SkipAction and ConfirmAction are field-less
 * shared singletons, and SwitchToCellularData carries an Intent and compares by value. Nested
 * subclasses reach the private constructor directly, while the public one only delegates to it.
 */
package app.cellular;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

public abstract class CellularDataAction {

    /**
     * Needs a DefaultConstructorMarker argument, which keeps this constructor from clashing with
     * the private no-argument one; it adds no behaviour.
     */
    public CellularDataAction(DefaultConstructorMarker marker) {
        this();
    }

    private CellularDataAction() {}

    public static final class SkipAction extends CellularDataAction {
        /**
         * With no fields, Object's identity equality is enough, so code can compare against this
         * one instance.
         */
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

    public static final class SwitchToCellularData extends CellularDataAction {
        private final Intent intent;

        public SwitchToCellularData(Intent intent) {
            // Rejects null up front with the parameter name, so getIntent, equals, hashCode and
            // toString never dereference null.
            Intrinsics.checkNotNullParameter(intent, "intent");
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
            if (!Intrinsics.areEqual(this.intent, it.intent)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Derived from the intent alone, matching equals, so two actions with equal intents
            // hash alike.
            return this.intent.hashCode();
        }

        public String toString() {
            return "SwitchToCellularData(intent=" + this.intent + ')';
        }
    }
}
