package app.security

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.protect.RiskType
import app.protect.api.AppProtect
import app.protect.api.ScanType
import app.protect.api.SdkWork
import com.gallarix.core.device.properties.DevicePropertiesWorker
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class DeviceChecksTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /**
     * A device-settings scan runs the device checks the SDK schedules; a device without a screen
     * lock is a risk the policy mitigates, and it reaches the public API and the status broadcast.
     * Once a screen lock is set, the next scan clears the risk, with the broadcast, and updates the
     * stored properties in place.
     */
    @Test fun deviceSettingsScanReportsTheMissingScreenLock() {
        SdkWork.awaitAuthorization(app)
        val keyguard = shadowOf(app.getSystemService(android.app.KeyguardManager::class.java))
        keyguard.setIsDeviceSecure(false)
        val sdk = AppProtect.getInstance()
        sdk.scheduleScan(null, -1, null, ScanType.DEVICE_SETTINGS)
        SdkWork.runScheduled(app, DevicePropertiesWorker::class.java)
        val risk = sdk.risks.single { it.metadata.type == RiskType.DEVICE_SETTINGS && "NO_SCREEN_LOCK_PROTECTION" in it.findings[0].threatFactors }
        assertEquals("OS_INTEGRITY_COMPROMISED", risk.findings.single().action.id)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == AppProtect.ACTION_RISK_STATUS_CHANGED })
        val rows = { SQLiteDatabase.openDatabase(app.getDatabasePath("Lacoon.db").path, null, SQLiteDatabase.OPEN_READONLY).use { DatabaseUtils.queryNumEntries(it, "device_property") } }
        val stored = rows()
        shadowOf(app).clearBroadcastIntents()
        keyguard.setIsDeviceSecure(true)
        sdk.scheduleScan(null, -1, null, ScanType.DEVICE_SETTINGS)
        SdkWork.runScheduled(app, DevicePropertiesWorker::class.java)
        assertTrue(sdk.risks.none { "NO_SCREEN_LOCK_PROTECTION" in it.findings[0].threatFactors })
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == AppProtect.ACTION_RISK_STATUS_CHANGED })
        assertEquals(stored, rows())
    }
}
