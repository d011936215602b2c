package app.component;

import com.gallarix.core.common.work.BaseWorker;

/**
 * Returns whatever class WorkerModule.getWorkerClass names, which is SdkPolicyDownloadWorker.
 */
public final class WorkerClassFactory implements mg.d_2 {
    public static Class<? extends BaseWorker> provideSdkService(WorkerModule module) {
        return mg.c_2.d(module.getWorkerClass());
    }
}
