package app.protect.api

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.gallarix.sdk.keepalive.SdkKeepAliveWorker
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class KeepAliveTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    private fun pendingKeepAlives() = WorkManager.getInstance(app).getWorkInfosByTag(SdkKeepAliveWorker::class.java.name).get()
        .count { it.state == WorkInfo.State.ENQUEUED }

    /**
     * Reading the risks schedules the keep-alive; once it has reached the stand-in (v2/keep-alive,
     * with the app's version header), the next read within the grace period schedules none.
     */
    @Test fun keepAliveIsSentOncePerGracePeriod() {
        SdkWork.awaitAuthorization(app)
        val sdk = AppProtect.getInstance()
        sdk.risks
        assertEquals(1, pendingKeepAlives())
        SdkWork.runScheduled(app, SdkKeepAliveWorker::class.java)
        WorkManager.getInstance(app).cancelAllWorkByTag(SdkKeepAliveWorker::class.java.name).result.get()
        sdk.risks
        assertEquals(0, pendingKeepAlives())
    }
}
