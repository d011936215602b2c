/*
 * Keeps an index fixed at construction. On each call it passes that index, the Composer and the
 * unboxed Integer to MainNavScreenKt.indexedContent.
 */
package app.mainnav;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IndexedContent implements Function2 {
    public final int index;

    public IndexedContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return MainNavScreenKt.indexedContent(this.index, (Composer) obj, ((Integer) obj2).intValue());
    }
}
