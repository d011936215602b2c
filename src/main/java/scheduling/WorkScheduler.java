package scheduling;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import ixroren.IxroRenRecorder;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The SDK's WorkManager front: request builders for a worker class, unique enqueueing (the unique
 * work name is the worker class name, with ".periodic" for its periodic request, so that a one-time
 * run is not appended behind the periodic one, which never finishes; each request tagged for the
 * worker statistics), cancelling, and a worker instance to run inline.
 */
public class WorkScheduler {
    private static final String PERIODIC = ".periodic";

    private final Context context;
    private final WorkManager workManager;
    private final IxroRenRecorder tracker;

    public WorkScheduler(Context context, WorkManager workManager, IxroRenRecorder tracker) {
        this.context = context;
        this.workManager = workManager;
        this.tracker = tracker;
    }

    private static String nameOf(Class<? extends ListenableWorker> workerClass) {
        return workerClass.getName();
    }

    public OneTimeWorkRequest.Builder oneTimeRequest(Class<? extends ListenableWorker> workerClass) {
        return new OneTimeWorkRequest.Builder(workerClass).addTag(nameOf(workerClass));
    }

    public PeriodicWorkRequest.Builder periodicRequest(Class<? extends ListenableWorker> workerClass, long intervalMillis) {
        return new PeriodicWorkRequest.Builder(workerClass, intervalMillis, TimeUnit.MILLISECONDS)
                .addTag(nameOf(workerClass));
    }

    public void enqueueOneTime(OneTimeWorkRequest request, ExistingWorkPolicy policy) {
        tracker.attachWorkerId(request.getWorkSpec(), request.getStringId());
        workManager.enqueueUniqueWork(request.getWorkSpec().workerClassName, policy, request);
    }

    public void enqueuePeriodic(PeriodicWorkRequest request, ExistingPeriodicWorkPolicy policy) {
        tracker.attachWorkerId(request.getWorkSpec(), request.getStringId());
        workManager.enqueueUniquePeriodicWork(request.getWorkSpec().workerClassName + PERIODIC, policy, request);
    }

    public void cancelWork(Class<? extends ListenableWorker> workerClass) {
        workManager.cancelUniqueWork(nameOf(workerClass));
        workManager.cancelUniqueWork(nameOf(workerClass) + PERIODIC);
    }

    /**
     * True while a one-time request of this worker class is enqueued, blocked or running.
     */
    public boolean isPending(Class<? extends ListenableWorker> workerClass) throws ExecutionException, InterruptedException {
        for (WorkInfo info : workManager.getWorkInfosForUniqueWork(nameOf(workerClass)).get()) {
            if (!info.getState().isFinished()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A fresh instance of the worker, outside WorkManager, for a caller that runs its work inline
     * (PolicyDownloadScheduler.runPolicyWorkerNow). Null when the class cannot be built.
     */
    public ListenableWorker findWorker(Class<? extends ListenableWorker> workerClass) {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.singletonList(nameOf(workerClass)), new WorkerParameters.RuntimeExtras(),
                0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE, null, null, null, null);
        try {
            return workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
