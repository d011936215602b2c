package app.ui.dialog

import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di4.StringResources2
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class HideNotificationDialogTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /**
     * The foreground notification's "hide" link opens the main screen with the hide-notification
     * dialog: it shows its two steps, and its button opens the system settings of the app's
     * low-risk notification channel and closes.
     */
    @Test
    fun hideNotificationDialogFromTheNotificationOpensChannelSettings() {
        val intent = Intent(ctx, MainActivity::class.java).putExtra("hide_foreground_service_dialog", true)
        // Built directly: MainActivity drops the intent it acted on (setIntent(null)), which ActivityScenario cannot follow.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use {
            rule.onNodeWithText(ctx.getString(StringResources2.hide_notifications_step_1)).assertExists()
            rule.onNodeWithText(ctx.getString(StringResources2.hide_notifications_step_2)).assertExists()
            rule.onNodeWithText(ctx.getString(StringResources2.notification_settings)).performClick()
            rule.onNodeWithText(ctx.getString(StringResources2.hide_notifications_step_1)).assertDoesNotExist()
        }
        val settings = shadowOf(ctx as Application).nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.action)
        assertEquals("low_risk_id", settings.getStringExtra(Settings.EXTRA_CHANNEL_ID))
    }
}
