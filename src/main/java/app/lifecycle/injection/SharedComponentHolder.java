/*
 * Holds one process-wide ForegroundServiceInjector in a static field that setSharedComponent fills
 * once and get reads, so the setter must run before any get call.
 */
package app.lifecycle.injection;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class SharedComponentHolder {

    private static ForegroundServiceInjector sharedComponent;

    public static final SharedComponentHolder INSTANCE = new SharedComponentHolder();

    /**
     * Constructor
     */
    private SharedComponentHolder() {
    }

    public final ForegroundServiceInjector get() {
        final ForegroundServiceInjector component = sharedComponent;
        if (component != null) return component;
        // Reading before the setter has run fails here with a NullPointerException naming the
        // field.
        throw new NullPointerException("sharedComponent");
    }

    public final void setSharedComponent(@NonNull final ForegroundServiceInjector sharedComponent) {
        Intrinsics.checkNotNullParameter(sharedComponent, "sharedComponent");
        // A second assignment throws, even with the same injector.
        if (SharedComponentHolder.sharedComponent != null)
            throw new RuntimeException("SharedComponent should be created only once");

        SharedComponentHolder.sharedComponent = sharedComponent;
    }
}
