package com.gallarix.core.components.receivers

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.protect.RiskType
import app.protect.api.AppProtect
import app.protect.api.ScanType
import app.protect.api.SdkWork
import com.gallarix.core.app_processor.AppListProcessorWorker
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import extras.IntentKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class PackageEventsTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /**
     * Removing a malicious app: the SDK's package receiver schedules the app-list run for that
     * package, which drops the app's risk and tells the host app of the removal.
     */
    @Test fun removingAMaliciousAppClearsItsRisk() {
        SdkWork.awaitAuthorization(app)
        SdkWork.installMaliciousApp(app)
        val sdk = AppProtect.getInstance()
        sdk.scheduleScan(null, -1, null, ScanType.APP)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        assertEquals(1, sdk.risks.count { it.metadata.type == RiskType.APP })
        WorkManager.getInstance(app).cancelAllWorkByTag(AppListProcessorWorker::class.java.name).result.get()
        fun changes() = shadowOf(app).broadcastIntents.filter { it.action == AppProtectBroadcastDispatcher.ACTION_INSTALLATION_CHANGE }
        val before = changes().size

        shadowOf(app.packageManager).deletePackage("com.example.bad")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.bad")))
        shadowOf(Looper.getMainLooper()).idle()
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        assertEquals(0, sdk.risks.count { it.metadata.type == RiskType.APP })
        assertEquals(before + 1, changes().size)
        assertTrue(changes().last().getStringExtra(IntentKeys.EXTRA_CHANGES)!!.contains("com.example.bad"))
    }
}
