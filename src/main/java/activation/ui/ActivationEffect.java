/*
 * Base type for one-off effects, with OpenLearnMore as the variant defined here, carrying a
 * non-null URL compared by value.
 */
package activation.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActivationEffect {

    /**
     * Public route to the private constructor for subclasses; the marker argument is ignored and
     * the subclass here passes null.
     */
    public ActivationEffect(DefaultConstructorMarker marker) {
        this();
    }

    private ActivationEffect() {
    }

    public static final class OpenLearnMore extends ActivationEffect {

        private final String url;

        public OpenLearnMore(String url) {
            super(null);
            // A null URL throws NullPointerException here, so getUrl, equals and hashCode can
            // dereference it without a check.
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OpenLearnMore) && Intrinsics.areEqual(this.url, ((OpenLearnMore) other).url);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.url.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "OpenLearnMore(url=" + this.url + ')';
        }
    }
}
