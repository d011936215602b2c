package datastore;

import kotlin.jvm.internal.Intrinsics;

/**
 * State after an unrecoverable error; it has the highest rank.
 */
public final class FinalException<T> extends StateRank<T> {

    private final Throwable exception;

    public FinalException(Throwable finalException) {
        // Integer.MAX_VALUE: no other state can have a higher rank than this one.
        super(Integer.MAX_VALUE, null);
        Intrinsics.checkNotNullParameter(finalException, "finalException");
        this.exception = finalException;
    }

    public final Throwable getException() {
        return exception;
    }

}
