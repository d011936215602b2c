/*
 * Feeds every element of a wrapped Stream to an IoConsumer and keeps going past IOExceptions,
 * throwing them together at the end. tryForEach drives the delegate's forEach, and acceptOrCollect
 * handles one element: it runs the consumer, passes any failure with the element's position
 * through the handler, and stores the handler's result. A shared counter and a lazily created list
 * carry state across elements.
 */
package garrilia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.stream.Stream;

/**
 * Wrapper of a {@link Stream} whose elements can be handed to consumers that throw {@link IOException}.
 */
public interface IoStream<T> extends DelegatingCloseable<T, IoStream<T>, Stream<T>> {
    static <T> IoStream<T> empty() {
        return IoStreamImpl.of(Stream.empty());
    }

    static <T> IoStream<T> of(Stream<T> stream) {
        return IoStreamImpl.of(stream);
    }

    default void tryForEach(
            IoConsumer<T> consumer,
            BiFunction<Integer, IOException, IOException> handler
    ) throws org.apache.commons.io.IOExceptionList {
        // Atomic holders let the lambda below update shared state while staying effectively final;
        // the list stays null until the first failure.
        AtomicReference<List<IOException>> exceptions = new AtomicReference();
        final AtomicInteger index = new AtomicInteger();

        IoConsumer<T> safe = IoStreams.orIdentity(consumer); // support the null

        // run every element, collecting failures
        delegate().forEach(t -> acceptOrCollect(safe, exceptions, handler, index, t));

        // throw the collected failures, if any
        org.apache.commons.io.IOExceptionList.checkEmpty(exceptions.get(), null);
    }

    /**
     * Raw types let this static helper take the captured holders; the casts inside assume the list
     * holds IOExceptions.
     */
    private static void acceptOrCollect(
            IoConsumer consumer,
            AtomicReference exceptions,
            BiFunction handler,
            AtomicInteger index,
            Object value
    ) {
        try {
            consumer.accept(value);
        } catch (IOException e) {
            if (exceptions.get() == null) {
                exceptions.set(new ArrayList<IOException>());
            }

            // With a null handler the list is still created but nothing is added, so checkEmpty
            // sees an empty list and that failure is not thrown.
            if (handler != null) {
                //noinspection unchecked
                ((List<IOException>) exceptions.get()).add(
                        (IOException) handler.apply(index.get(), e)
                );
            }
        }

        // Counted after success and failure alike, so the handler gets each element's zero-based
        // position: a failing third element reports index 2.
        index.incrementAndGet();
    }
}
