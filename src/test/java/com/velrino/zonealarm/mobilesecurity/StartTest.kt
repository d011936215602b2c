package com.velrino.zonealarm.mobilesecurity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.protect.api.AppProtect
import com.velrino.za.ui.registration.ActivationActivity
import com.velrino.zonealarm.mobilesecurity.Activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app starts: ZaApplication builds its graph, and the launcher routes by the licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class StartTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    private fun launch(intent: Intent?): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the launcher hands over and finishes", splash.isFinishing)
        return shadowOf(app).nextStartedActivity
    }

    /**
     * The SDK, started by its manifest provider, downloads its policy from the server stand-in and
     * broadcasts AUTHORIZATION_COMPLETE with success; the launcher routes by the licence.
     */
    @Test fun startsAndRoutesToActivationWhileTheLicenceIsNotValid() {
        var authorization: Intent? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (authorization == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            authorization = shadowOf(app).broadcastIntents.lastOrNull { it.action == AppProtect.ACTION_AUTHORIZATION_COMPLETE }
            Thread.sleep(100)
        }
        assertTrue("SDK authorized", authorization!!.getBooleanExtra(AppProtect.EXTRA_AUTHORIZATION_SUCCESS, false))
        assertFalse(app.licenseUtils.isLicenseValid())
        val next = launch(null)
        assertEquals(ActivationActivity::class.java.name, next.component?.className)
        assertFalse(next.hasExtra("ACTIVATION_CODE"))
        // A deep link hands its activation code on to the activation screen; another link does not.
        val link = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://www.example.com/mobile-security/download?activationCode=ABC123"))
        assertEquals("ABC123", launch(link).getStringExtra("ACTIVATION_CODE"))
        val other = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/other?activationCode=ABC123"))
        assertFalse(launch(other).hasExtra("ACTIVATION_CODE"))
    }
}
