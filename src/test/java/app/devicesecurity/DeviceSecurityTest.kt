package app.devicesecurity

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di4.StringResources2
import app.protect.api.AppProtect
import app.protect.api.ScanType
import app.protect.api.SdkWork
import com.gallarix.core.device.properties.DevicePropertiesWorker
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, qualifiers = "h800dp")
class DeviceSecurityTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = app.getString(id)
    private fun waitFor(id: Int) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The device category lists its checks from the dashboard card; the missing notification
     * permission is a risk whose button asks for it, and once granted the risk leaves the list.
     */
    @Test fun deviceChecksListAndNotificationPermissionAction() {
        app.getSharedPreferences("ZoneAlarm", 0).edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor(StringResources2.my_device)
        rule.onNodeWithText(text(StringResources2.my_device)).performClick()
        waitFor(StringResources2.my_device_proper_settings)
        rule.onNodeWithText(text(StringResources2.my_device_device_not_rooted)).assertExists()
        rule.onNodeWithText(text(StringResources2.latest_app_version_installed)).assertExists()
        rule.onNodeWithText(text(StringResources2.permission_notifications_title)).performClick()
        rule.onNodeWithText(text(StringResources2.permission_positive_button)).performClick()
        scenario.onActivity { activity ->
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(StringResources2.permission_notifications_title)).fetchSemanticsNodes().isEmpty() }
    }

    /**
     * USB debugging on: the SDK's device scan reports it, the dashboard's scan takes the risk in,
     * and the device list shows its row, whose button opens the developer settings.
     */
    @Test fun usbDebuggingRowOpensTheDeveloperSettings() {
        SdkWork.awaitAuthorization(app)
        Settings.System.putInt(app.contentResolver, Settings.System.ADB_ENABLED, 1)
        AppProtect.getInstance().scheduleScan(null, -1, null, ScanType.DEVICE_SETTINGS)
        SdkWork.runScheduled(app, DevicePropertiesWorker::class.java)
        app.getSharedPreferences("ZoneAlarm", 0).edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit()
        ActivityScenario.launch(MainActivity::class.java)
        waitFor(StringResources2.main_screen_scan_button_text)
        rule.onNodeWithText(text(StringResources2.main_screen_scan_button_text)).performClick()
        waitFor(StringResources2.my_device)
        rule.onNodeWithText(text(StringResources2.my_device)).performClick()
        waitFor(StringResources2.usb_debugging_insecure)
        rule.onNodeWithText(text(StringResources2.usb_debugging_insecure)).performClick()
        rule.onNodeWithText(text(StringResources2.my_device_turn_off)).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}
