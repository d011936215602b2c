package com.velrino.zonealarm.mobilesecurity

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.za.ui.registration.ActivationActivity
import com.velrino.zonealarm.mobilesecurity.Activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the start on a 360x740 dp phone, each screen within three touches: every control and text
 * has a size and lies on the screen (or in a list that scrolls), and the touches on the way reach
 * their controls (the next screen shows). The main screens begin behind the licence check, as the
 * other tests do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private val faults = ArrayList<String>()
    private fun text(id: Int) = app.getString(id)
    private fun tap(id: Int) = rule.onNodeWithText(text(id)).performClick().also { rule.waitForIdle() }
    private var scenario: ActivityScenario<android.app.Activity>? = null
    private fun start(intent: Intent) { scenario?.close(); scenario = ActivityScenario.launch(intent) }
    /** Back through the Activity's dispatcher, as a key press would. */
    private fun back() { scenario!!.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }; rule.waitForIdle() }
    private val menu get() = rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config })

    /** Every text and control on every window shown: a size, whole on the screen. */
    private fun check(screen: String) {
        val w = app.resources.displayMetrics.widthPixels; val h = app.resources.displayMetrics.heightPixels
        val nodes = rule.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
        for (n in nodes.filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.isNotBlank() } == true || SemanticsActions.OnClick in it.config }) {
            val what = "${n.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: "control"} on $screen"
            val p = n.positionOnScreen
            if (n.size.width <= 0 || n.size.height <= 0) faults += "0 px: $what"
            else if (generateSequence(n.parent) { it.parent }.none { SemanticsActions.ScrollBy in it.config } && (p.x < 0 || p.y < 0 || p.x + n.size.width > w + 1 || p.y + n.size.height > h + 1)) faults += "off the screen at $p ${n.size}: $what"
        }
    }

    @Test fun everyScreenWithinThreeTouchesOfTheStartFitsAPhone() {
        ActivityScenario.launch(SplashActivity::class.java)
        val activation = shadowOf(app).nextStartedActivity // the licence stand-in refuses: the activation screen
        assertEquals(ActivationActivity::class.java.name, activation.component?.className)
        start(activation)
        check("start")
        tap(R.string.subscribe); check("subscription")
        tap(R.string.subscription_screen_yearly); check("subscription, yearly")
        tap(R.string.subscription_screen_start_trial_button); check("subscription refused"); tap(R.string.ok)
        back()
        menu.performClick(); rule.waitForIdle(); check("start menu")
        tap(R.string.about); check("about")
        back()
        tap(R.string.subscription_screen_activation_code_button); check("activation code")

        app.getSharedPreferences("ZoneAlarm", 0).edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit()
        start(Intent(app, MainActivity::class.java))
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(R.string.main_screen_scan_button_text)).fetchSemanticsNodes().isNotEmpty() }
        check("dashboard")
        for (category in listOf(R.string.my_device, R.string.my_apps, R.string.my_network)) { tap(category); check(text(category)); back() }
        for (item in listOf(R.string.history, R.string.action_settings, R.string.about)) {
            rule.onNodeWithContentDescription("More options").performClick(); rule.waitForIdle(); check("main menu")
            tap(item); check(text(item)); back()
        }
        assertTrue(faults.distinct().joinToString("\n"), faults.isEmpty())
    }
}
