/*
 * No-argument function that returns ZaThemeKt.createLightModeColors() on each call.
 */
package ui;

import kotlin.jvm.functions.Function0;

public final class SecondaryIconFactory implements Function0 {
    @Override
    public final Object invoke() {
        return ZaThemeKt.createLightModeColors();
    }
}
