/*
 * No-argument function that returns ZaThemeKt.createDarkModeColors() on each call.
 */
package ui;

import kotlin.jvm.functions.Function0;

public final class TertiaryIconFactory implements Function0 {
    @Override
    public final Object invoke() {
        return ZaThemeKt.createDarkModeColors();
    }
}
