/*
 * Dagger factory for LoggerAdapter. getInstance returns one shared factory held in Holder, while
 * get and createAdapter return a new adapter on every call.
 */
package app.logging;

import dagger.internal.Factory;

public final class LoggerAdapterProvider implements Factory<LoggerAdapter> {

    private static final class Holder {
        static final LoggerAdapterProvider INSTANCE = new LoggerAdapterProvider();
    }

    public static LoggerAdapterProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static LoggerAdapter createAdapter() {
        return new LoggerAdapter();
    }

    @Override
    public LoggerAdapter get() {
        return createAdapter();
    }
}
