/*
 * No-argument function that returns ZaThemeKt.uninitializedColors() on each call.
 */
package ui;

import kotlin.jvm.functions.Function0;

public final class PrimaryIconFactory implements Function0 {
    @Override
    public final Object invoke() {
        return ZaThemeKt.uninitializedColors();
    }
}
