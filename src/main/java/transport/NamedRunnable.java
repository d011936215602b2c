/*
 * Subclasses supply execute. run renames the current thread for the duration of the call and
 * restores the previous name in finally, even when execute throws.
 */
package transport;

/**
 * Runnable that renames the current thread while it executes.
 */
public abstract class NamedRunnable implements Runnable {
    protected final String threadName;

    public NamedRunnable(String format, Object... args) {
        // The name is formatted once here with okhttp's format helper, not on each run.
        this.threadName = okhttp3.internal.Util.format(format, args);
    }

    protected abstract void execute();

    @Override // java.lang.Runnable
    public final void run() {
        String oldThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldThreadName);
        }
    }
}
