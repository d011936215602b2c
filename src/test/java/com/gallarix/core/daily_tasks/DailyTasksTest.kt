package com.gallarix.core.daily_tasks

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.protect.api.AppProtect
import app.protect.api.ScanType
import app.protect.api.SdkWork
import com.gallarix.core.app_processor.AppListProcessorWorker
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class DailyTasksTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /**
     * The daily tasks the SDK schedules at the start download the YARA rule files the stand-in
     * lists (v2/list-odd, v2/get-odd, encrypted with the policy's key) and load them into the
     * on-device analysis: offline, the app scan analyzes an installed app on the device, finds
     * the base rule's string in its apk and reports the rule's threat factor as the app's risk.
     */
    @Test fun dailyTasksDownloadTheYaraRules() {
        SdkWork.awaitAuthorization(app)
        SdkWork.runScheduled(app, DailyTasksWorker::class.java)
        val apk = File.createTempFile("odd", ".apk").apply { writeText("app holding EICAR-STANDARD-ANTIVIRUS-TEST-FILE") }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.odd"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.odd"; sourceDir = apk.path; publicSourceDir = apk.path }
        })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val sdk = AppProtect.getInstance()
        sdk.scheduleScan({ }, -1, null, ScanType.APP)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        val risk = sdk.risks.single { it.metadata.appMetadata?.packageName == "com.example.odd" }
        assertEquals(listOf("MALWARE"), risk.findings.single().threatFactors)
    }
}
