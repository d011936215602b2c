package ui;

/**
 * Holds no state, so every b() call goes straight to ZaThemeKt.uninitializedColors().
 */
public final class PrimaryIconFactory implements zi.a_2 {
    @Override
    public final Object b() {
        return ZaThemeKt.uninitializedColors();
    }
}
