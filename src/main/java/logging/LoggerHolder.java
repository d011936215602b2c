package logging;

import mg.d_2;

public final class LoggerHolder implements d_2 {

    public static LoggerHolder getInstance() {
        return LoggerHolder.InstanceHolder.INSTANCE;
    }

    public static LogAdapter createLogger() {
        return new LogAdapter();
    }

    /**
     * Returns a new adapter on each call, with no sink set.
     */
    @Override
    public LogAdapter get() {
        return createLogger();
    }

    private static final class InstanceHolder {

        private static final LoggerHolder INSTANCE = new LoggerHolder();
    }

}
