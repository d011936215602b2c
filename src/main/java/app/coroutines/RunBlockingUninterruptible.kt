package app.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The interrupted flag is cleared at the start and never restored, so the caller cannot tell from
 * it that an interrupt happened.
 */
fun <T : Any?> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    // Clear the interrupted flag so the blocking wait below is not cut short right away
    Thread.interrupted()
    return runBlocking {
        val deferred = CompletableDeferred<T>()
        val context = coroutineContext[ContinuationInterceptor]!!
        // UNDISPATCHED runs block on this thread right away, up to its first suspension.
        // GlobalScope keeps it from being a child, so an interrupted wait does not cancel it.
        GlobalScope.launch(context, start = CoroutineStart.UNDISPATCHED) {
            try {
                deferred.complete(block())
            } catch (t: Throwable) {
                deferred.completeExceptionally(t)
            }
        }
        while (!deferred.isCompleted) {
            @Suppress("SwallowedException")
            try {
                // An interrupt makes this nested wait throw, and the loop then waits again.
                return@runBlocking runBlocking(context) { deferred.await() }
            } catch (ie: InterruptedException) {
                // interrupted while waiting: keep waiting until the result is there
            }
        }
        // Returns the value, or rethrows the block's own failure.
        deferred.getCompleted()
    }
}
