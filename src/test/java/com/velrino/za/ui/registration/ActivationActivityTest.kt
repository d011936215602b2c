package com.velrino.za.ui.registration

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.diagnostics.RequestLogger
import app.prefs.PrefKeys
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The activation screen the launcher opens while no licence is valid, driven by its own strings:
 * each job ends on the licence stand-in's refusal or the unpaid Play account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class ActivationActivityTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    private fun text(id: Int, vararg args: Any) = ctx.getString(id, *args)
    private fun node(id: Int) = rule.onNodeWithText(text(id))
    private fun await(text: String) = rule.waitUntil(15_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun start() = ActivityScenario.launch(ActivationActivity::class.java).also { rule.waitForIdle() }

    /** The start screen offers the activation code and subscribing, under one consent sentence; the top bar menu opens the privacy policy page and About. */
    @Test fun startScreenOffersActivationAndMenu() {
        start()
        rule.onNodeWithText("By continuing you accept:").assertExists()
        rule.onNodeWithText("the License Agreement and the Privacy Policy.").assertExists()
        node(R.string.subscription_screen_activation_code_button).assertExists()
        node(R.string.subscribe).assertExists()
        val menu = rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config })
        menu.performClick()
        node(R.string.privacy_policy_menu_title).performClick()
        rule.waitForIdle()
        val page = shadowOf(ctx as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("privacy_policy", page.data!!.getQueryParameter("dest"))
        menu.performClick()
        node(R.string.about).performClick()
        await(text(R.string.about))
        node(R.string.subscribe).assertDoesNotExist()
    }

    /** An activation code typed in is sent to the licence server, which refuses it; empty, it cannot be sent. */
    @Test fun activationCodeIsRefused() {
        start()
        node(R.string.subscription_screen_activation_code_button).performClick()
        node(R.string.activate).assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput("ABC123")
        node(R.string.activate).performClick()
        await(text(R.string.activation_code_invalid))
        node(R.string.ok).performClick()
        node(R.string.activation_code_invalid).assertDoesNotExist()
        rule.onNodeWithText("ABC123").assertExists()
    }

    /** A code left by the install referrer fills the field; a deep link's code is sent at once and refused. */
    @Test fun externalCodes() {
        ctx.getSharedPreferences("ZoneAlarm", 0).edit().putString(PrefKeys.registrationKey, "REF42").commit()
        start().use {
            rule.onNodeWithText("REF42").assertExists()
            node(R.string.activation_code_invalid).assertDoesNotExist()
        }
        ActivityScenario.launch<ActivationActivity>(Intent(ctx, ActivationActivity::class.java).putExtra("ACTIVATION_CODE", "ABC123"))
        await(text(R.string.activation_code_invalid))
    }

    /** Subscribing to the plan chosen (at its default price, a whole percent saved yearly) on the unpaid Play account: no product to buy, the purchase is refused. */
    @Test fun subscribingIsRefusedOnTheUnpaidAccount() {
        start()
        node(R.string.subscribe).performClick()
        await(text(R.string.subscription_screen_start_trial_button))
        node(R.string.subscription_screen_yearly).performClick()
        rule.onNodeWithText("Your subscription renews US $24.99 per year. Cancel anytime.").assertExists()
        rule.onNodeWithText("or save 16% by paying yearly").assertExists()
        node(R.string.subscription_screen_start_trial_button).performClick()
        await(text(R.string.subscription_general_error))
        node(R.string.ok).performClick()
        node(R.string.subscription_general_error).assertDoesNotExist()
    }

    /** A suspended licence opens its screen; Activate asks the server to refresh it, which refuses (4: not active); the registration log holds the refusal's code. */
    @Test fun suspendedLicenceRefreshIsRefused() {
        ctx.getSharedPreferences("ZoneAlarm", 0).edit().putString("ZaReToken", "re-token")
            .putBoolean("license.last_response.is_active", true).putString("license.last_response.state", "SUSPENDED").commit()
        start()
        rule.onNodeWithText(text(R.string.subscription_suspended, text(R.string.support_address))).assertExists()
        rule.onAllNodesWithText(text(R.string.activate)).onLast().performClick()
        await(text(R.string.error_activating_no_partner_name, 4))
        assertTrue(RequestLogger(ctx).logFile.readText().contains("code: 401"))
    }
}
