/*
 * Returns Providers.empty() on each b call, holding no state.
 */
package app.compose.internal;

public final class EmptyProvider implements zi.a_2 {

    @Override
    public final Object b() {
        return Providers.empty();
    }
}
