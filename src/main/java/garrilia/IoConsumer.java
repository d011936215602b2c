/*
 * Consumer that may throw IOException, with a shared no-op instance and a varargs helper that
 * gathers every failure into one IOExceptionList.
 */
package garrilia;

import java.io.IOException;

@FunctionalInterface
public interface IoConsumer<T> {
    void accept(T thing) throws IOException;

    /** Consumer that ignores its argument. */
    IoConsumer<?> IDENTITY = IoConsumer::noop;

    /**
     * One instance serves every T because noop accepts any Object and ignores it.
     */
    @SuppressWarnings("unchecked")
    static <T> IoConsumer<T> identity() {
        return (IoConsumer<T>) IDENTITY;
    }

    @SafeVarargs
    static <T> void forEachOf(IoConsumer<T> consumer, T... values) throws org.apache.commons.io.IOExceptionList {
        // A null values array becomes an empty stream, so nothing runs and nothing is thrown.
        IoStreams.forEachStream(IoStreams.streamOf(values), consumer);
    }

    private static void noop(Object thing) {
    }
}
