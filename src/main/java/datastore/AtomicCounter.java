/*
 * Thin wrapper over an AtomicInteger exposing only atomic decrement, read and increment, so one
 * counter can be updated from several threads without external locking.
 */
package datastore;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wraps an AtomicInteger counter.
 */
public final class AtomicCounter {
    private final AtomicInteger value;

    public AtomicCounter(int initialValue) {
        value = new AtomicInteger(initialValue);
    }

    public final int decrement() {
        return value.decrementAndGet();
    }

    public final int get() {
        return value.get();
    }

    /**
     * Returns the value before incrementing: from 0, this returns 0, whereas incrementAndGet would
     * return 1.
     */
    public final int getAndIncrement() {
        return value.getAndIncrement();
    }

    public final int incrementAndGet() {
        return value.incrementAndGet();
    }
}
