/*
 * ThreadFactory that hands every thread creation to SaseFacade.createThread.
 */
package proxy;

import java.util.concurrent.ThreadFactory;

public final class ProxyThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return SaseFacade.createThread(runnable);
    }
}
