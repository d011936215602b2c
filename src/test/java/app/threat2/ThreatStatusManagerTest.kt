package app.threat2

import androidx.test.core.app.ApplicationProvider
import app.notifications.RootNotification
import app.prefs.PrefKeys
import app.prefs.PrefKeys.ThreatPrefs
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The threat statuses the screens and notifications read: the checks' stored results and the user's mutes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class ThreatStatusManagerTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    @Test fun statusesFollowTheChecksAndTheUsersMutes() {
        val status = ThreatStatusManager.getInstance()
        val results = app.getSharedPreferences("ZoneAlarm", 0)
        val mutes = app.getSharedPreferences(ThreatPrefs.PREFS_NAME, 0)
        // Network risk: MITM found is high (3), a scan not supported (insecure Wi-Fi) low (2), else safe (1).
        assertEquals(3, status.getThreatLevel(false, true, true))
        assertEquals(2, status.getThreatLevel(false, false, false))
        assertEquals(1, status.getThreatLevel(false, false, true))
        mutes.edit().putBoolean(ThreatPrefs.TRACKING_KEY, true).commit()
        assertEquals(1, status.getThreatLevel(false, false, false))
        // Root, as the root check stores it: the notification shows until the user mutes it.
        results.edit().putBoolean(PrefKeys.ROOT_DETECTED, true).commit()
        assertEquals(1, status.backgroundStatus.status)
        assertEquals(2, RootNotification(1).action)
        mutes.edit().putBoolean(ThreatPrefs.BACKGROUND_KEY, true).commit()
        assertEquals(3, RootNotification(1).action)
    }
}
