package app.categories.apps

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di4.StringResources2
import com.velrino.za.ui.main.activity.MainActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, qualifiers = "h800dp")
class AppsCategoryTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = app.getString(id)
    private fun waitFor(id: Int) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Until the SDK's first app scan is done the apps card only says so; the app advisor
     * notification opens the apps category, which counts the launchable apps (this one and one
     * installed) as safe, and its permissions card opens the permissions overview.
     */
    @Test fun appsCategoryCountsInstalledAppsAndOpensPermissions() {
        val notes = ComponentName("com.example.notes", "com.example.notes.Main")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = notes.packageName; applicationInfo = ApplicationInfo().apply { packageName = notes.packageName } })
            addActivityIfNotPresent(notes)
            addIntentFilterForActivity(notes, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        app.getSharedPreferences("ZoneAlarm", 0).edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit()
        // Robolectric's controller: MainActivity clears a handled intent, which ActivityScenario finds it by.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor(StringResources2.my_apps)
        rule.onNodeWithText(text(StringResources2.my_apps)).performClick()
        rule.waitForIdle()
        assertEquals(text(StringResources2.app_scan_background_toast), ShadowToast.getTextOfLatestToast())
        activity.pause().newIntent(Intent().putExtra("open_fragment_from_notification", 20)).resume()
        waitFor(StringResources2.ransomeware_safe_title)
        rule.onNodeWithText(text(StringResources2.all_apps_safe_title).format(2)).assertExists()
        rule.onNodeWithText(text(StringResources2.apps_permission_card_title)).performClick()
        rule.onNodeWithText(text(StringResources2.apps_permission_card_button_text)).performClick()
        rule.onNodeWithText(text(StringResources2.apps_permission_card_button_text)).assertDoesNotExist()
        rule.onNodeWithText(text(StringResources2.apps_permission_card_title)).assertExists()
    }
}
