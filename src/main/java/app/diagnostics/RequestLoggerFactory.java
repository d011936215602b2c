/*
 * Dagger factory for RequestLogger: get resolves the Context provider on each call and builds a
 * new RequestLogger through newInstance, and create wraps a Context provider in a new factory.
 */
package app.diagnostics;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestLoggerFactory implements Factory<RequestLogger> {
    private final Provider<Context> contextProvider;

    public RequestLoggerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RequestLoggerFactory create(Provider<Context> contextProvider) {
        return new RequestLoggerFactory(contextProvider);
    }

    public static RequestLogger newInstance(Context context) {
        return new RequestLogger(context);
    }

    @Override
    public RequestLogger get() {
        return newInstance(this.contextProvider.get());
    }
}
