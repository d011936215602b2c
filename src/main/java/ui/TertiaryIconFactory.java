package ui;

/**
 * Holds no state, so every b() call goes straight to ZaThemeKt.createDarkModeColors().
 */
public final class TertiaryIconFactory implements zi.a_2 {
    @Override
    public final Object b() {
        return ZaThemeKt.createDarkModeColors();
    }
}
