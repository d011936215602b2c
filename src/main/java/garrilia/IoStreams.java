/*
 * Static helpers for running an IoConsumer over a stream through IoStream.tryForEach. The default
 * path maps each IOException to itself, and null arrays and null consumers become an empty stream
 * and the no-op consumer.
 */
package garrilia;

import java.io.IOException;
import java.util.function.BiFunction;
import java.util.stream.Stream;

/**
 * Static helpers for {@link IoStream}.
 */
final class IoStreams {
    static final Object LOCK = new Object();

    static <T> void forEachStream(Stream<T> stream, IoConsumer<T> consumer)
            throws org.apache.commons.io.IOExceptionList {
        // identityError keeps each collected exception unchanged and ignores its index.
        forEachStreamWithHandler(stream, consumer, IoStreams::identityError);
    }

    static <T> void forEachStreamWithHandler(
            Stream<T> stream,
            IoConsumer<T> consumer,
            BiFunction<Integer, IOException, IOException> mapper
    ) throws org.apache.commons.io.IOExceptionList {
        IoStream.of(stream).tryForEach(consumer, mapper);
    }

    /**
     * Ignores the index, so the thrown IOExceptionList holds the consumer's own exceptions.
     */
    private static IOException identityError(Integer index, IOException error) {
        return error;
    }


    @SafeVarargs
    static <T> Stream<T> streamOf(T... things) {
        // Stream.of throws on a null array, so null is turned into an empty stream instead.
        if (things != null) {
            return Stream.of(things);
        } else {
            return Stream.empty();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> IoConsumer<T> orIdentity(IoConsumer<T> consumer) {
        // A null consumer becomes the shared no-op, so every element is visited and none fails.
        if (consumer != null) {
            return consumer;
        }

        return IoConsumer.identity();
    }
}
