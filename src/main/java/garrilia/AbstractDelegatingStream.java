/*
 * Base for stream wrappers that holds a required delegate and hands it out through delegate(),
 * which the default close() in DelegatingCloseable then closes.
 */
package garrilia;

import java.util.Objects;
import java.util.stream.BaseStream;

abstract class AbstractDelegatingStream<T, S extends DelegatingCloseable<T, S, B>, B extends BaseStream<T, B>>
        implements DelegatingCloseable<T, S, B> {
    private final B stream;

    AbstractDelegatingStream(B delegate) {
        // Fails at construction, so delegate() and close() never see a null stream.
        Objects.requireNonNull(delegate, "delegate");
        this.stream = delegate;
    }

    @Override
    public B delegate() {
        return this.stream;
    }
}
