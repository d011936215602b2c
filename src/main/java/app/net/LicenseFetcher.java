/*
 * Turns the callback-based license update into a suspend call: the caller's coroutine waits until
 * LicenseCallback resumes it with a FetchResult.
 */
package app.net;

import app.account.signup.LicenseActivationClient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

public final class LicenseFetcher {
    private final LicenseActivationClient usage;

    public LicenseFetcher(LicenseActivationClient licenseRestClientUsage) {
        this.usage = licenseRestClientUsage;
    }

    public final Object fetchLicense(String str, Continuation<? super FetchResult> continuation) {
        // Wrapping the intercepted continuation makes resumption run on the caller's dispatcher
        // and lets getOrThrow detect a callback that has already fired.
        SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        this.usage.updateLicense(new LicenseCallback(safeContinuation), str);
        // If the callback ran synchronously, this holds the FetchResult; otherwise it is
        // COROUTINE_SUSPENDED, and the caller is resumed later.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
