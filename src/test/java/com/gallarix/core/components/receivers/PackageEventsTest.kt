package com.gallarix.core.components.receivers

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.protect.AppChanges
import app.protect.RiskType
import app.protect.api.AppProtect
import app.protect.api.BackgroundMode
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
import java.io.File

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

    /**
     * Installing an app, then updating it: each package event schedules one app-list run (the
     * receiver stays registered once when the host app applies its settings again), which tells
     * the host app of the new app, then of the updated one.
     */
    @Test fun installedAndUpdatedAppsAreAnnounced() {
        SdkWork.awaitAuthorization(app)
        val sdk = AppProtect.getInstance()
        sdk.scheduleScan(null, -1, null, ScanType.APP)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        sdk.setAppsDetectionSettings(BackgroundMode.BACKGROUND_ALL)
        fun changesAfter(action: String, version: String): AppChanges {
            val apk = File.createTempFile("good", ".apk").apply { writeText("version $version") }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = "com.example.good"; versionName = version
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.good"; sourceDir = apk.path; publicSourceDir = apk.path }
            })
            app.sendBroadcast(Intent(action, Uri.parse("package:com.example.good")))
            shadowOf(Looper.getMainLooper()).idle()
            val runs = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AppListProcessorWorker::class.java.name).get()
            assertEquals(1, runs.count { !it.state.isFinished })
            SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
            val change = shadowOf(app).broadcastIntents.last { it.action == AppProtectBroadcastDispatcher.ACTION_INSTALLATION_CHANGE }
            return AppChanges.fromJson(change.getStringExtra(IntentKeys.EXTRA_CHANGES))
        }
        assertEquals(listOf("com.example.good"), changesAfter(Intent.ACTION_PACKAGE_ADDED, "1").newApps.map { it.packageName })
        val updated = changesAfter(Intent.ACTION_PACKAGE_REPLACED, "2")
        assertEquals(listOf("com.example.good"), updated.updatedApps.map { it.packageName })
        assertEquals(0, updated.removedApps.size)
    }
}
