/*
 * Adapts a progress-style listener to a waiting coroutine, resuming it with a FetchResult when the
 * listener is called back.
 */
package app.net;

import app.callback.ProgressListener;

import kotlin.coroutines.Continuation;

public final class LicenseCallback implements ProgressListener {
    final Continuation<FetchResult> continuation;

    LicenseCallback(Continuation<? super FetchResult> resumable) {
        this.continuation = ((Continuation<FetchResult>) resumable);
    }

    @Override
    public void onProgress(int i) {
        Continuation<FetchResult> resumable = this.continuation;
        // a successful Result is passed to resumeWith as the plain value
        resumable.resumeWith(new FetchResult.Fail(i));
    }

    @Override
    public void onFinished() {
        Continuation<FetchResult> resumable = this.continuation;
        // Completion resumes the continuation with the shared Success value.
        resumable.resumeWith(FetchResult.Success.instance);
    }
}
