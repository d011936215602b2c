package app.about

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ui.ZaMainTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugDialogTest {
    @get:Rule val rule = createComposeRule()

    /**
     * The debug dialog: picking the other server reports it, "Set and restart" confirms
     * then closes, "register with code" only asks for the code screen, "Cancel" only closes.
     */
    @Test fun buttonsAndServerChoiceReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        rule.setContent {
            ZaMainTheme {
                DebugDialogKt.DebugDialog(
                    true, true, { calls += "confirm" }, { prod: Boolean -> calls += "prod=$prod" },
                    { calls += "codeReg" }, { calls += "dismiss" }, currentComposer, 0
                )
            }
        }
        rule.onNodeWithText("Debug screen").assertExists()
        rule.onNodeWithText("PRODUCTION").performClick()
        rule.onNodeWithText("STAGING").performClick()
        rule.onNodeWithText("register with code").performClick()
        rule.onNodeWithText("Set and restart").performClick()
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(listOf("prod=false", "codeReg", "confirm", "dismiss", "dismiss"), calls)
    }
}
