/*
 * One-shot watchdog: the constructor starts the thread, which waits on a single-count latch for
 * timeoutMillis. If the latch is not counted down in time, or the wait is interrupted, the thread
 * calls the handler's onTimeout. Counting the latch down before the deadline ends the thread
 * without firing.
 */
package app.timeout;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class TimeoutThread extends Thread {
    final CountDownLatch latch;
    /**
     * The handler is held weakly, so this thread does not keep it alive; once it is collected,
     * fireTimeout does nothing and timedOut stays false.
     */
    private final WeakReference<TimeoutHandler> listenerRef;
    private final long timeoutMillis;
    boolean timedOut;
    public TimeoutThread(TimeoutHandler listener, long timeout) {
        listenerRef = new WeakReference<>(listener);
        timeoutMillis = timeout;
        latch = new CountDownLatch(1);
        timedOut = false;
        // start() is called in the constructor, so the countdown begins as soon as the object
        // exists.
        start();
    }


    private final void fireTimeout() {
        TimeoutHandler handler = listenerRef.get();
        if (handler == null)
            return;

        handler.onTimeout();
        // Set only after onTimeout returns; if onTimeout throws, timedOut stays false.
        timedOut = true;
    }


    // Fires the timeout unless the latch is released in time.
    @Override
    public final void run() {
        try {
            if (!latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                fireTimeout();
            }
        } catch (InterruptedException e) {
            // An interrupt is handled like an expired wait, so the timeout still fires.
            this.fireTimeout();
        }
    }
}
