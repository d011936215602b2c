package ui;

/**
 * Holds no state, so every b() call goes straight to ZaThemeKt.createLightModeColors().
 */
public final class SecondaryIconFactory implements zi.a_2 {
    @Override
    public final Object b() {
        return ZaThemeKt.createLightModeColors();
    }
}
