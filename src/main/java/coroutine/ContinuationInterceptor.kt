package coroutine

import kotlin.coroutines.Continuation

/**
 * Interceptor of coroutine continuations.
 */
public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key that defines *the* context interceptor.
     */
    public companion object Key : CoroutineContext.Key2<ContinuationInterceptor>

    /**
     * Returns continuation that wraps the original [continuation].
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Releases the [continuation] instance returned by [interceptContinuation] when it is no longer needed.
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>) {}

    @Suppress("UNCHECKED_CAST")
    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key2<E>): E? {
        // A polymorphic key matches only if it is a sub-key of this element's key and tryCast
        // accepts this element.
        if (key is AbstractContinuationInterceptorKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        // Otherwise only the Key companion itself matches, compared by identity.
        if (ContinuationInterceptor === key) {
            @Suppress("UNCHECKED_CAST")
            return this as E
        }
        return null
    }

    public override fun minusKey(key: CoroutineContext.Key2<*>): CoroutineContext {
        if (key is AbstractContinuationInterceptorKey<*, *>)
            // The element is removed only when the polymorphic key would also return it from get.
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyContext
            else this
        return if (ContinuationInterceptor === key) EmptyContext else this
    }
}
