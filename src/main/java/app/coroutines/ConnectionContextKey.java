/*
 * Key type for ConnectionContextElement; each instance equals only itself.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

final class ConnectionContextKey implements CoroutineContext.Key<ConnectionContextElement> {

    public ConnectionContextKey() {
    }
}
