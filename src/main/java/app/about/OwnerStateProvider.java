/*
 * Keeps one AboutScreen and, on every b() call, returns AboutScreen.stateOf for it without caching
 * the result.
 */
package app.about;

public final class OwnerStateProvider implements zi.a_2 {
    public final AboutScreen screen;

    public OwnerStateProvider(AboutScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object b() {
        return AboutScreen.stateOf(screen);
    }
}
