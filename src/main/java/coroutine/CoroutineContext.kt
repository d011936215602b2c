/*
 * Defines an immutable, key-indexed set of elements, where each Element is itself a one-entry
 * context. plus folds the right context's elements into the left one, and each added element first
 * removes any element with the same key, so the right side wins. Any ContinuationInterceptor is
 * then moved to the end of the result.
 */
package coroutine

public interface CoroutineContext {
    public operator fun <E : Element> get(key: Key2<E>): E?
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R
    public fun minusKey(key: Key2<*>): CoroutineContext
    public interface Key2<E : Element>
    public interface Element : CoroutineContext {
        public val key: Key2<*>
        @Suppress("UNCHECKED_CAST")
        public override operator fun <E : Element> get(key: Key2<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null
        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)
        public override fun minusKey(key: Key2<*>): CoroutineContext =
            if (this.key == key) EmptyContext else this
    }
    public fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this else // fast path -- avoid lambda creation
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                when {
                    // If the left side held only the replaced key, the new element stands alone.
                    removed === EmptyContext -> element
                    else -> {
                        // the interceptor is kept as the last element
                        val interceptor = removed[ContinuationInterceptor]
                        if (interceptor == null) CombinedContext(removed, element) else {
                            val left = removed.minusKey(ContinuationInterceptor)
                            // For example, [A, I] plus B gives left = A and the result [[A, B],
                            // I].
                            if (left === EmptyContext) CombinedContext(element, interceptor) else
                                CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
}
