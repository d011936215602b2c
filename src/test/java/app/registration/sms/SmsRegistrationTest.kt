package app.registration.sms

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import com.velrino.za.ui.registration.ActivationActivity
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.ZaMainTheme

/**
 * SMS registration in the activation Activity (the nav host's sms route; this flavour's start screen
 * does not open it): a country picked and a number typed are confirmed, and the one-time code
 * request is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class SmsRegistrationTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test fun codeRequestForAPickedCountryAndTypedNumberIsRefused() {
        ActivityScenario.launch(ActivationActivity::class.java)
            .onActivity { it.setContent { ZaMainTheme { SmsRegistrationScreen({}, {}) } } }
        rule.onNode(hasSetTextAction()).performTextInput("2015550123")
        rule.onNodeWithText("(+1)", substring = true).performClick()
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("Switz")
        rule.onNodeWithText("Switzerland", substring = true).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("781234567")
        rule.onNodeWithText(ctx.getString(R.string.send_code_text)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.validate_phone_number, "+41 78 123 45 67")).assertExists()
        rule.onNodeWithText(ctx.getString(android.R.string.ok)).performClick()
        val refused = ctx.getString(R.string.sms_activation_otp_no_license)
        rule.waitUntil(15_000) { rule.onAllNodesWithText(refused).fetchSemanticsNodes().isNotEmpty() }
    }
}
