/*
 * Models navigation outcomes as four nested subtypes: a single Dismiss, Navigate to a
 * RegistrationScreen, OpenUrl with a URL, and SendIntent with an Android Intent. Each payload is
 * checked non-null at construction and is compared, hashed and printed by value, so two events of
 * the same type with equal payloads are equal.
 */
package app.registration;

import android.content.Intent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationEvent {

    /**
     * Only INSTANCE exists, since the constructor is private; Dismiss keeps Object's identity
     * equality.
     */
    public static final class Dismiss extends NavigationEvent {
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {
            super(null);
        }
    }

    public static final class Navigate extends NavigationEvent {
        private final RegistrationScreen screen;

        /**
         * Throws on a null screen, so getScreen never returns null.
         */
        public Navigate(RegistrationScreen screen) {
            super(null);
            Intrinsics.checkNotNullParameter(screen, "screen");
            this.screen = screen;
        }

        public final RegistrationScreen getScreen() {
            return this.screen;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Navigate)) {
                return false;
            }
            // Uses ==, so equality requires the same RegistrationScreen instance.
            return this.screen == ((Navigate) obj).screen;
        }

        @Override
        public int hashCode() {
            return this.screen.hashCode();
        }

        @Override
        public String toString() {
            return "Navigate(screen=" + this.screen + ")";
        }
    }

    public static final class OpenUrl extends NavigationEvent {
        private final String url;

        public OpenUrl(String url) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenUrl)) {
                return false;
            }
            // Intrinsics.areEqual compares the strings with equals, so two events for the same URL
            // text are equal.
            return Intrinsics.areEqual(this.url, ((OpenUrl) obj).url);
        }

        @Override
        public int hashCode() {
            return this.url.hashCode();
        }

        @Override
        public String toString() {
            return "OpenUrl(url=" + this.url + ")";
        }
    }

    public static final class SendIntent extends NavigationEvent {
        private final Intent intent;

        public SendIntent(Intent intent) {
            super(null);
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
        }

        public final Intent getIntent() {
            return this.intent;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SendIntent)) {
                return false;
            }
            // Equality is whatever Intent.equals reports for the two intents.
            return Intrinsics.areEqual(this.intent, ((SendIntent) obj).intent);
        }

        @Override
        public int hashCode() {
            return this.intent.hashCode();
        }

        @Override
        public String toString() {
            return "SendIntent(intent=" + this.intent + ")";
        }
    }

    /**
     * Private no-argument constructor; the nested subclasses reach it through the marker
     * constructor below.
     */
    private NavigationEvent() {
    }

    /**
     * The DefaultConstructorMarker argument is ignored; each nested subclass calls this
     * constructor with null.
     */
    public NavigationEvent(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
