/*
 * Defers RowComposables.provide(source) until b is called, repeating it with the same source on
 * each call.
 */
package app.compose.internal;

public final class ProviderLambda implements zi.a_2 {
    public final RowSource source;

    public ProviderLambda(RowSource source) {
        this.source = source;
    }

    @Override
    public final Object b() {
        return RowComposables.provide(source);
    }
}
