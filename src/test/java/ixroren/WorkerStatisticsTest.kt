package ixroren

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import app.di.CoreComponentHolder
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The worker statistics: the SDK's work requests carry the data its workers' recordExecution reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class WorkerStatisticsTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /** The SDK, started by its provider, enqueues its jobs through WorkScheduler (unique work named by its worker class). */
    @Test fun theSdksWorkRequestsAreTaggedForTheStatistics() {
        val db = WorkManagerImpl.getInstance(app).workDatabase
        fun scheduled(): List<WorkSpec> = Executors.newSingleThreadExecutor().submit<List<WorkSpec>> {
            db.workSpecDao().getAllWorkSpecIds().mapNotNull { db.workSpecDao().getWorkSpec(it) }.filter { spec ->
                db.workNameDao().getNamesForWorkSpecId(spec.id).any { it.startsWith(spec.workerClassName) } }
        }.get()
        val deadline = System.nanoTime() + 30_000_000_000L
        while (scheduled().isEmpty() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val tracker = CoreComponentHolder.getCoreComponent().workerTracker
        assertTrue(scheduled().isNotEmpty())
        scheduled().forEach { assertTrue(it.workerClassName, tracker.hasRequiredKeys(it.input)) }
    }
}
