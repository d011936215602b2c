package app.scan

import androidx.test.core.app.ApplicationProvider
import app.protect.RiskType
import app.protect.api.AppProtect
import app.protect.api.ScanResult
import app.protect.api.ScanType
import app.protect.api.SdkWork
import com.gallarix.core.app_processor.AppListProcessorWorker
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import app.categories.apps.AppsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class AppScanTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /**
     * An installed app whose hash the stand-in's threat factors call malware: the app scan the SDK
     * schedules looks it up (v2/threat-factor), the policy mitigates its threat factor, and the
     * risk reaches the public API with its app and the MALWARE finding, and the apps screen's list.
     * Apps the lookup leaves unresolved go to fast analysis (v2/fast-analyze), and the changed
     * threat status uploads the risks (v2/upload-detected-threats).
     */
    @Test fun scanFindsAMaliciousAppAndReportsItsRisk() {
        SdkWork.awaitAuthorization(app)
        SdkWork.installMaliciousApp(app)
        val sdk = AppProtect.getInstance()
        var status: ScanResult.ScanStatus? = null
        sdk.scheduleScan({ results -> status = (results[0] as ScanResult).status }, -1, null, ScanType.APP)
        assertEquals(ScanResult.ScanStatus.SUCCESS, status)
        // The first run takes the system apps and schedules the rest; the next run takes all apps.
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        val risk = sdk.risks.single { it.metadata.type == RiskType.APP }
        assertEquals("com.example.bad", risk.metadata.appMetadata.packageName)
        assertEquals("MALWARE", risk.findings.single().action.id)
        assertEquals(listOf("MALWARE"), risk.findings.single().threatFactors)
        assertTrue(AppsViewModel(app).loadItems().any { it?.key == "com.example.bad" })
        assertTrue(StandInServer.RECEIVED.containsAll(listOf("v2/fast-analyze", "v2/upload-detected-threats")))
    }
}
