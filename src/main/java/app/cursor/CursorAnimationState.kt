package app.cursor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CursorAnimationState(
    val isEnabled: Boolean
) {
    private var job = AtomicReference<Job?>(null)
    var alpha by mutableFloatStateOf(0f)
        private set

    suspend fun snapToVisibleAndAnimate() {
        coroutineScope {
            val last = job.getAndSet(null)
            // Cancels the previous job and waits for it to end before blinking, so only one loop
            // writes alpha at a time.
            job.compareAndSet(null, launch {
                try {
                    last?.cancelAndJoin()
                    alpha = 1f
                    // Without blinking the cursor stays visible until cancelled
                    if (!isEnabled) awaitCancellation()
                    // Stays on 500 ms, then alternates off and on every 500 ms, a one-second blink
                    // cycle.
                    delay(500)
                    while (true) {
                        alpha = 0f
                        delay(500)
                        alpha = 1f
                        delay(500)
                    }
                } finally {
                    // Hides the cursor whenever the job ends or is cancelled.
                    alpha = 0f
                }
            })
        }
    }
}
