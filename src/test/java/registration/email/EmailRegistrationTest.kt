package registration.email

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
 * E-mail registration in the activation Activity (the nav host's email route; this flavour's start
 * screen does not open it): e-mail, its confirmation (Cancel goes back, OK on), password, sign in refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class EmailRegistrationTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private fun click(id: Int) = rule.onNodeWithText(ctx.getString(id)).performClick()

    @Test fun signInIsRefused() {
        ActivityScenario.launch(ActivationActivity::class.java)
            .onActivity { it.setContent { ZaMainTheme { EmailRegistrationScreen {} } } }
        rule.onNode(hasSetTextAction()).performTextInput("user@example.com")
        click(R.string.next)
        val confirm = ctx.getString(R.string.validate_email_address, "user@example.com")
        rule.onNodeWithText(confirm).assertExists()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText(confirm).assertDoesNotExist()
        click(R.string.next)
        rule.onNodeWithText("OK").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("secret")
        click(R.string.sign_in)
        val refused = ctx.getString(R.string.wrong_email_password, 401)
        rule.waitUntil(15_000) { rule.onAllNodesWithText(refused).fetchSemanticsNodes().isNotEmpty() }
    }
}
