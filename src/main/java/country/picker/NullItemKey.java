/*
 * Stateless singleton that returns null whatever it is given.
 */
package country.picker;

import kotlin.jvm.functions.Function1;

public final class NullItemKey implements Function1 {
    public static final NullItemKey INSTANCE = new NullItemKey();

    @Override
    public final Void invoke(Object index) {
        return null;
    }
}
