package ui.topbar;

/**
 * Holds no fields, so any instance behaves the same; it calls noOpLongClick.
 */
public final class ZaTopBarDefaultSupplier implements zi.a_2 {
    @Override
    public final Object b() {
        return MainNavTopBarSingletons.noOpLongClick();
    }
}
