package datastore;

import kotlin.jvm.internal.Intrinsics;

/**
 * State after a failed read, holding the exception that caused it.
 */
public final class ReadException<T> extends StateRank<T> {

    private final Throwable exception;

    public ReadException(Throwable readException, int rank) {
        // Rank comes from the caller, unlike FinalException, whose rank is fixed at
        // Integer.MAX_VALUE.
        super(rank, null);
        Intrinsics.checkNotNullParameter(readException, "readException");
        this.exception = readException;
    }

    public final Throwable getException() {
        return exception;
    }
}
