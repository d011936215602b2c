/*
 * Models the one-off requests the main navigation acts on: moving to a route, opening a URL or
 * sending an Intent. Each case is an immutable nested subclass with value equality over its
 * fields. The base constructor is private, so the nested classes reach it through the public
 * marker constructor by passing null.
 */
package app.mainnav;

import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MainNavEvent {
    private MainNavEvent() {
    }

    /**
     * Only forwards to the private constructor; the marker argument is ignored.
     */
    public MainNavEvent(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final class Navigate extends MainNavEvent {
        /**
         * Required; the constructor rejects null.
         */
        private final String route;
        private final boolean popToMain;
        /**
         * Optional and may be null; the mask constructors default it to null.
         */
        private final String extra;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Navigate)) {
                return false;
            }
            Navigate navigate = (Navigate) other;
            // Two events are equal only when route, popToMain and extra all match; areEqual treats
            // two null extras as equal.
            if (!Intrinsics.areEqual(this.route, navigate.route) || this.popToMain != navigate.popToMain || !Intrinsics.areEqual(this.extra, navigate.extra)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // With route "a" (hash 97), popToMain true (Boolean.hashCode 1231) and no extra, this
            // gives (97*31 + 1231)*31 = 131378, plus 0 for the null extra.
            int hashCode = ((this.route.hashCode() * 31) + Boolean.hashCode(this.popToMain)) * 31;
            String str = this.extra;
            return hashCode + (str == null ? 0 : str.hashCode());
        }

        public String toString() {
            return "Navigate(route=" + this.route + ", popToMain=" + this.popToMain + ", extra=" + this.extra + ")";
        }

        public Navigate(String route, boolean popToMain, String extra) {
            super(null);
            Intrinsics.checkNotNullParameter(route, "route");
            this.route = route;
            this.popToMain = popToMain;
            this.extra = extra;
        }

        /**
         * A set bit in mask replaces the passed value with its default: bit 2 sets popToMain to
         * false and bit 4 sets extra to null, while route has no default. Example: mask 6 yields
         * Navigate(route, false, null) whatever the last two arguments were.
         */
        public Navigate(String route, boolean popToMain, String extra, int mask, DefaultConstructorMarker constructorMarker) {
            this(route, (mask & 2) != 0 ? false : popToMain, (mask & 4) != 0 ? null : extra);
        }

        public final String getRoute() {
            return this.route;
        }

        public final boolean getPopToMain() {
            return this.popToMain;
        }

        public final String getExtra() {
            return this.extra;
        }

        /**
         * Reads the route from screen.getRoute(); a null screen fails on that call.
         */
        public Navigate(Screen screen, boolean popToMain, String extra) {
            this(screen.getRoute(), popToMain, extra);
        }

        /**
         * Applies the same mask rule as the string form before the route is read from screen.
         */
        public Navigate(Screen screen, boolean popToMain, String extra, int mask, DefaultConstructorMarker constructorMarker) {
            this(screen, (mask & 2) != 0 ? false : popToMain, (mask & 4) != 0 ? null : extra);
        }
    }

    /**
     * Must be built with a non-null URL, which is the only basis for equality and hashing.
     */
    public static final class OpenUrl extends MainNavEvent {
        private final String url;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OpenUrl) && Intrinsics.areEqual(this.url, ((OpenUrl) other).url);
        }

        public int hashCode() {
            return this.url.hashCode();
        }

        public String toString() {
            return "OpenUrl(url=" + this.url + ")";
        }

        public OpenUrl(String url) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }
    }

    /**
     * Must be built with a non-null Intent; equality and hashing use the Intent's own equals and
     * hashCode.
     */
    public static final class SendIntent extends MainNavEvent {
        private final Intent intent;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof SendIntent) && Intrinsics.areEqual(this.intent, ((SendIntent) other).intent);
        }

        public int hashCode() {
            return this.intent.hashCode();
        }

        public String toString() {
            return "SendIntent(intent=" + this.intent + ")";
        }

        public SendIntent(Intent intent) {
            super(null);
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
        }

        public final Intent getIntent() {
            return this.intent;
        }
    }
}
