/*
 * A Dagger factory for LogAdapter. getInstance returns one lazily created factory, while get
 * builds a new adapter on every call, each with its own sink field.
 */
package logging;

import dagger.internal.Factory;

public final class LoggerHolder implements Factory<LogAdapter> {

    public static LoggerHolder getInstance() {
        return LoggerHolder.InstanceHolder.INSTANCE;
    }

    public static LogAdapter createLogger() {
        return new LogAdapter();
    }

    @Override
    public LogAdapter get() {
        return createLogger();
    }

    private static final class InstanceHolder {

        private static final LoggerHolder INSTANCE = new LoggerHolder();
    }

}
