package app.protect.api

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * For tests that start the app (StartedZaApplication): waits for the SDK's authorization, installs
 * the app the stand-in calls malware, and runs the work the program schedules. Robolectric's WorkManager keeps the requests but starts none, so
 * a test runs the latest one-time request of a worker class itself, with the input it was given.
 */
object SdkWork {
    fun awaitAuthorization(app: Context) {
        val deadline = System.currentTimeMillis() + 30_000
        var authorization: Intent? = null
        while (authorization == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            authorization = shadowOf(app as android.app.Application).broadcastIntents
                .lastOrNull { it.action == AppProtect.ACTION_AUTHORIZATION_COMPLETE }
            Thread.sleep(100)
        }
        assertTrue("SDK authorized", authorization!!.getBooleanExtra(AppProtect.EXTRA_AUTHORIZATION_SUCCESS, false))
    }

    /** Installs com.example.bad, whose apk's sha256 is listed as malware in stubs/server/data/apps.json. */
    fun installMaliciousApp(app: Context) {
        val apk = File.createTempFile("bad", ".apk").apply { writeText("malicious payload") }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.bad"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.bad"; sourceDir = apk.path; publicSourceDir = apk.path }
        })
    }

    /**
     * Runs the scheduled one-time requests of this worker class in their order (each chain from its
     * enqueued head through the requests appended to it), or else its periodic request, on a
     * background thread as WorkManager does, and marks each one-time request succeeded; returns the last result.
     */
    fun runScheduled(app: Context, workerClass: Class<out Worker>): ListenableWorker.Result =
        java.util.concurrent.Executors.newSingleThreadExecutor().submit<ListenableWorker.Result> { run(app, workerClass) }.get()

    private fun run(app: Context, workerClass: Class<out Worker>): ListenableWorker.Result {
        val wm = WorkManagerImpl.getInstance(app)
        val infos = WorkManager.getInstance(app).getWorkInfosByTag(workerClass.name).get().associateBy { it.id.toString() }
        var next = infos.values.filter { it.periodicityInfo == null && it.state == WorkInfo.State.ENQUEUED }.map { it.id.toString() }
            .ifEmpty { infos.values.filter { it.state == WorkInfo.State.ENQUEUED }.map { it.id.toString() } }
        val order = mutableListOf<String>()
        while (next.isNotEmpty()) {
            order += next
            next = next.flatMap { wm.workDatabase.dependencyDao().getDependentWorkIds(it) }
        }
        return order.map { id ->
            val info = infos.getValue(id)
            val params = WorkerParameters(info.id, wm.workDatabase.workSpecDao().getWorkSpec(id)!!.input, info.tags,
                WorkerParameters.RuntimeExtras(), 0, 0, SynchronousExecutor(), EmptyCoroutineContext, wm.workTaskExecutor,
                wm.configuration.workerFactory, WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
                WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
            workerClass.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(app, params).doWork()
                .also { if (info.periodicityInfo == null && it is ListenableWorker.Result.Success) finish(wm, id) }
        }.last()
    }

    /** As WorkManager does after a one-time run: the request succeeded, the requests waiting only on it are enqueued. */
    private fun finish(wm: WorkManagerImpl, id: String) {
        wm.workDatabase.workSpecDao().setState(WorkInfo.State.SUCCEEDED, id)
        for (dependent in wm.workDatabase.dependencyDao().getDependentWorkIds(id)) {
            if (wm.workDatabase.dependencyDao().hasCompletedAllPrerequisites(dependent)) wm.workDatabase.workSpecDao().setState(WorkInfo.State.ENQUEUED, dependent)
        }
    }
}
