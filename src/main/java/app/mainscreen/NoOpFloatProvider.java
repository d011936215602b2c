/*
 * Returns null on every call, so the tip pointer falls back to its default position.
 */
package app.mainscreen;

import kotlin.jvm.functions.Function0;

final class NoOpFloatProvider implements Function0<Float> {

    public static final NoOpFloatProvider INSTANCE = new NoOpFloatProvider();

    @Override
    public Float invoke() {
        return null;
    }
}
