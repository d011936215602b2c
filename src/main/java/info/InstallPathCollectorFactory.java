/*
 * Dagger factory for InstallPathCollector. It needs no dependencies, so one shared factory
 * instance serves all callers.
 */
package info;

import dagger.internal.Factory;

final public class InstallPathCollectorFactory implements Factory<InstallPathCollector>
{
    public static InstallPathCollectorFactory getInstance() {return InstanceHolder.INSTANCE;}

    public static InstallPathCollector create(){
        return new InstallPathCollector();
    }

    @Override public InstallPathCollector get() {
        return create();
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM runs that
     * initialisation once.
     */
    private static final class InstanceHolder
    {
        private static final InstallPathCollectorFactory INSTANCE = new InstallPathCollectorFactory();
    }
}
