package app.diagnostics;

import android.content.Context;

/**
 * Builds a new RequestLogger on every get(). The Context is fetched at that call, not at
 * construction.
 */
public final class RequestLoggerFactory implements fi.c_2<RequestLogger> {
    private final fi.c_2<Context> contextProvider;

    public RequestLoggerFactory(fi.c_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RequestLoggerFactory create(fi.c_2<Context> contextProvider) {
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
