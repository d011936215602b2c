/*
 * Turns the callback-based CoreLibInitializer into a suspending call: awaitResult starts init with
 * this bridge as the callback and suspends until setInitialized completes the deferred. Only the
 * first reported value counts.
 */
package app.zalnodex;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import kotlin.coroutines.Continuation;

public final class CoreLibBridge implements InitCallback {
    private final CoreLibInitializer coreLib;
    private final CompletableDeferred<Boolean> result;

    public CoreLibBridge(CoreLibInitializer coreLibInitializer) {
        Intrinsics.checkNotNullParameter(coreLibInitializer, "coreLib");
        this.coreLib = coreLibInitializer;
        this.result = CompletableDeferredKt.CompletableDeferred((Job) null);
    }

    public final Object awaitResult(Continuation<? super Boolean> continuation) {
        // Starting init before awaiting also covers a synchronous callback, since await then
        // returns at once.
        this.coreLib.init(this);
        return this.result.await(continuation);
    }

    @Override // app.zalnodex.InitCallback
    public void setInitialized(boolean z) {
        if (this.result.isCompleted()) {
            return;
        }
        this.result.complete(z);
    }
}
