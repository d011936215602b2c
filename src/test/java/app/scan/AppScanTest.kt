package app.scan

import androidx.test.core.app.ApplicationProvider
import app.protect.RiskType
import app.protect.api.AppProtect
import app.protect.api.ScanResult
import app.protect.api.ScanType
import app.protect.api.SdkWork
import app.di.CoreComponentHolder
import com.gallarix.core.app_processor.AppListProcessorWorker
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import app.categories.apps.AppsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import risk.RiskLevel
import risk.ThreatCategory
import server.StandInServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class AppScanTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /**
     * An installed app whose hash the stand-in's threat factors call malware: the app scan the SDK
     * schedules looks it up (v2/threat-factor), the policy mitigates its threat factor, and the
     * risk reaches the public API with its app and the MALWARE finding, and the apps screen's list.
     * Apps the lookup leaves unresolved go to fast analysis (v2/fast-analyze), a clean app it knows
     * does not, and the changed threat status uploads the risks (v2/upload-detected-threats). Given a
     * timeout, the scan answers once its work has run (TIMEOUT when it has not run in time); the
     * first scan is broadcast, and the risk keeps the level the policy gives its mitigation.
     */
    @Test fun scanFindsAMaliciousAppAndReportsItsRisk() {
        SdkWork.awaitAuthorization(app)
        SdkWork.installMaliciousApp(app)
        // An empty apk: its hash is the one apps.json lists as analyzed and clean.
        val clean = java.io.File.createTempFile("clean", ".apk")
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.example.clean"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.clean"; sourceDir = clean.path; publicSourceDir = clean.path }
        })
        val sdk = AppProtect.getInstance()
        val answers = LinkedBlockingQueue<ScanResult.ScanStatus>()
        sdk.scheduleScan({ answers.put((it[0] as ScanResult).status) }, 1, TimeUnit.SECONDS, ScanType.APP)
        assertEquals(ScanResult.ScanStatus.TIMEOUT, answers.poll(10, TimeUnit.SECONDS))
        sdk.scheduleScan({ answers.put((it[0] as ScanResult).status) }, 60, TimeUnit.SECONDS, ScanType.APP)
        // The first run takes the system apps and schedules the rest; the next run takes all apps.
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        assertNull(answers.poll(1, TimeUnit.SECONDS))
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        assertEquals(ScanResult.ScanStatus.SUCCESS, answers.poll(10, TimeUnit.SECONDS))
        assertEquals(1, shadowOf(app).broadcastIntents.count { it.action == AppProtect.ACTION_FIRST_SCAN_COMPLETED })
        val core = CoreComponentHolder.getCoreComponent()
        assertFalse(core.messageBridge.cache.containsKey("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855"))
        assertEquals(RiskLevel.HI, core.threatManager.getActiveThreats(true).single { it.threatType == ThreatCategory.APPLICATION }.riskLevel)
        val risk = sdk.risks.single { it.metadata.type == RiskType.APP }
        assertEquals("com.example.bad", risk.metadata.appMetadata.packageName)
        assertEquals("MALWARE", risk.findings.single().action.id)
        assertEquals(listOf("MALWARE"), risk.findings.single().threatFactors)
        assertTrue(AppsViewModel(app).loadItems().any { it?.key == "com.example.bad" })
        assertTrue(StandInServer.RECEIVED.containsAll(listOf("v2/fast-analyze", "v2/upload-detected-threats")))
    }
}
