package garrilia;

import java.util.stream.Stream;

/**
 * Default {@link IoStream}; a null stream gives the empty stream.
 */
final class IoStreamImpl<T> extends AbstractDelegatingStream<T, IoStream<T>, Stream<T>>
        implements IoStream<T> {
    private IoStreamImpl(Stream<T> delegate) {
        super(delegate);
    }

    static <T> IoStream<T> of(Stream<T> stream) {
        return stream != null
                ? new IoStreamImpl<>(stream)
                : IoStream.empty();
    }
}
