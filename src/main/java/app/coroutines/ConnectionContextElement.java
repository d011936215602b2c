/*
 * Carries a ConnectionWrapper inside a Kotlin coroutine context so that code running in that
 * coroutine can find the connection by key. The key is passed in at construction rather than
 * fixed, and ConnectionContextKey is the key type used for it. get, minusKey, plus and fold all
 * hand off to the library's default single-element behaviour.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine context element that carries the connection wrapper of the current coroutine.
 */
final class ConnectionContextElement implements CoroutineContext.Element {

    /**
     * Returned by getKey, and the default get and minusKey match against it; ConnectionContextKey
     * does not override equals, so only this exact key instance finds or removes the element.
     */
    private final CoroutineContext.Key<ConnectionContextElement> key;
    private final ConnectionWrapper connectionWrapper;

    public ConnectionContextElement(CoroutineContext.Key<ConnectionContextElement> key, ConnectionWrapper connection) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(connection, "connectionWrapper");
        this.key = key;
        this.connectionWrapper = connection;
    }

    public final ConnectionWrapper getConnectionWrapper() {
        return this.connectionWrapper;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext.Key<ConnectionContextElement> getKey() {
        return key;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }
}
