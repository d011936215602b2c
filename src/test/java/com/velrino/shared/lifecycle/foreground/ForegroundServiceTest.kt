package com.velrino.shared.lifecycle.foreground

import android.app.Notification
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.di4.StringResources2
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The foreground service: its start when the app comes to the foreground, and its notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class ForegroundServiceTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    @Test fun startsOnlyWithALicenceAndGoesToTheForegroundWithItsNotification() {
        // The process comes to the foreground: ZaApplication's ForegroundObserver asks the handler to
        // start the service, which the licence check refuses.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.STARTED
        try {
            assertTrue(app.foregroundObserver.isInForeground)
            assertNull(shadowOf(app).nextStartedService)
        } finally {
            process.currentState = Lifecycle.State.CREATED
        }
        // Behind the licence check: the service, as the system creates it, is injected by the
        // foreground component and goes to the foreground with notification 7.
        val controller = Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1)
        assertTrue(ForegroundService.isRunning())
        val service = shadowOf(controller.get())
        assertEquals(7, service.lastForegroundNotificationId)
        val notification = service.lastForegroundNotification
        assertEquals("low_risk_id", notification.channelId)
        assertEquals(app.getString(StringResources2.foreground_service_notification_title),
            notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf(app.getString(StringResources2.more_details), app.getString(StringResources2.hide)),
            notification.actions.map { it.title.toString() })
        controller.destroy()
        assertFalse(ForegroundService.isRunning())
    }
}
