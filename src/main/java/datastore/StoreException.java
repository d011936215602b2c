/*
 * IOException that requires a non-null message and takes an optional cause.
 */
package datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class StoreException extends IOException {
    /**
     * Default-argument bridge: when bit 2 of mask is set the given throwable is replaced by null,
     * so mask = 2 drops the cause while mask = 0 keeps it.
     */
    public StoreException(String message, Throwable throwable, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : throwable);
    }

    public StoreException(String message, Throwable throwable) {
        super(message, throwable);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
