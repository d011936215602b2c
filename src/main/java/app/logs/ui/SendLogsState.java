/*
 * Models the send-logs state as either the shared Idle object or a LogsSubmitted value carrying an
 * Intent. LogsSubmitted compares, hashes and prints by its intent alone, so two instances holding
 * equal intents are equal and hash alike.
 */
package app.logs.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

/**
 * State of sending the logs.
 */
public abstract class SendLogsState {

    private SendLogsState() {
    }

    /**
     * Subclasses pass null for the marker; it only routes to the private no-argument constructor.
     */
    public SendLogsState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends SendLogsState {
        /**
         * Shared instance; the private constructor keeps this the only Idle object, so it can be
         * compared by reference.
         */
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    /** Logs were submitted; holds the resulting intent. */
    public static final class LogsSubmitted extends SendLogsState {
        private final Intent intent;

        public LogsSubmitted(Intent intent) {
            super(null);
            // A null intent is rejected up front, which lets hashCode and toString use the intent
            // without null checks.
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
        }

        public final Intent getIntent() {
            return intent;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LogsSubmitted)) {
                return false;
            } else {
                // Equality depends only on the intent, matching hashCode below.
                return Intrinsics.areEqual(this.intent, ((LogsSubmitted) other).intent);
            }
        }

        @Override
        public int hashCode() {
            return this.intent.hashCode();
        }

        @Override
        public String toString() {
            return "LogsSubmitted(intent=" + this.intent + ")";
        }
    }
}
