/*
 * Exposes fixed int choices as plain ints, readable through static getters or through the
 * Companion instance, whose getters delegate to the static ones.
 */
package app.compose.internal;

public final class IntChoice {
    public static final Companion Companion = new Companion(null);

    private static final int ZERO = wrap(0);

    private static final int ONE = wrap(1);

    private static final int TWO = wrap(2);

    private static final int THREE = wrap(3);

    public static final class Companion {
        /**
         * The marker argument is ignored and may be null, as the static Companion field passes; it
         * only chains to the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final int getZero() {
            return IntChoice.getZero();
        }

        public final int getTwo() {
            return IntChoice.getTwo();
        }

        public final int getThree() {
            return IntChoice.getThree();
        }
    }

    public static final int getZero() {
        return ZERO;
    }

    public static final int getTwo() {
        return TWO;
    }

    public static final int getThree() {
        return THREE;
    }

    // The raw int is used unchanged as the value.
    public static int wrap(int i) {
        return i;
    }

    /**
     * Compares raw ints, so areEqual(getTwo(), 2) is true because wrap returns its input.
     */
    public static final boolean areEqual(int i, int other) {
        return i == other;
    }

}
