package app.permissions2

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, qualifiers = "h800dp")
class AppsPermissionsOverviewTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /**
     * Apps > App permissions lists each permission type with how many installed apps hold it;
     * a type opens the list of those apps, and Edit opens the app's system settings.
     */
    @Test fun cameraPermissionListsTheAppHoldingItAndEditOpensItsSettings() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.snap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.snap"; nonLocalizedLabel = "Snap" }
            requestedPermissions = arrayOf(Manifest.permission.CAMERA)
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        })
        app.sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit() // the first scan is done
        // Robolectric's controller: MainActivity clears a handled intent, which ActivityScenario finds it by.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { main ->
            // the app advisor notification opens the apps category
            main.pause().newIntent(Intent().putExtra("open_fragment_from_notification", 20)).resume()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.apps_permission_card_title))).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.apps_permission_card_title)).performClick()
            rule.onNodeWithText(app.getString(R.string.apps_permission_card_button_text)).performClick()
            val camera = app.getString(R.string.camera)
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(camera)).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.permission_count_subtitle, "1", "2")).assertExists() // Snap of Snap and this app
            rule.onNodeWithText(camera).performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Snap")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.edit)).performClick()
            rule.waitForIdle()
        }
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.example.snap", settings.dataString)
    }
}
