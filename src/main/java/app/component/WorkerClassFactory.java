/*
 * Static Dagger provider returning WorkerModule's worker class, SdkPolicyDownloadWorker, after a
 * non-null check.
 */
package app.component;

import com.gallarix.core.common.work.BaseWorker;

public final class WorkerClassFactory {
    public static Class<? extends BaseWorker> provideWorkerClass(WorkerModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.getWorkerClass());
    }
}
