package categories

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.devicesecurity.AppAction
import app.di4.ColorResources
import app.di4.StringResources2
import app.ui.web.CategoryAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.ZaMainTheme

@RunWith(RobolectricTestRunner::class)
class CategoriesListTest {
    @get:Rule val rule = createComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = ctx.getString(id)

    private val risky = CategoryItemData(
        "usb", "USB debugging is on", 2, ColorResources.risk, null,
        CategoryItemDetails("A computer can control the device.", AppAction.UsbDebuggingTurnOff, "Turn it off.", null,
            CategoryMuteState(false, "ENCRYPTION"), null),
    )
    private val safe = CategoryItemData(
        null, "Safe browsing", 0, ColorResources.safe, null,
        CategoryItemDetails("Harmful sites are blocked.", null, null, ToggleState(true, CategoryAction.ToggleOnpDialog), null, null),
    )

    /**
     * A risky item opens on its header and shows its description, the "not secured" steps, the action
     * button and the mute button, each reporting itself; the item named by expandedKey starts open.
     */
    @Test fun riskyItemShowsStepsActionAndMute() {
        val actions = mutableListOf<TextResource>()
        val mutes = mutableListOf<CategoryMuteState>()
        rule.setContent { ZaMainTheme { CategoriesList(listOf(safe, risky), { actions += it }, { mutes += it }, "usb") } }
        rule.onNodeWithText("A computer can control the device.").assertExists()
        rule.onNodeWithText(text(StringResources2.not_secured_item_2)).assertExists()
        rule.onNodeWithText("Turn it off.").assertExists()
        rule.onNodeWithText(text(StringResources2.my_device_turn_off)).performClick()
        rule.onNodeWithContentDescription(text(StringResources2.mute)).performClick()
        assertEquals(listOf<TextResource>(AppAction.UsbDebuggingTurnOff), actions)
        assertEquals(listOf(CategoryMuteState(false, "ENCRYPTION")), mutes)
        rule.onNodeWithText("Harmful sites are blocked.").assertDoesNotExist()
    }

    /** A safe item's switch shows the state it is given and reports its action, and one open item closes the other. */
    @Test fun safeItemSwitchReportsItsAction() {
        val actions = mutableListOf<TextResource>()
        rule.setContent { ZaMainTheme { CategoriesList(listOf(safe, risky), { actions += it }, {}) } }
        rule.onNodeWithText("Safe browsing").performClick()
        rule.onNode(isToggleable()).assertIsOn().performClick()
        assertEquals(listOf<TextResource>(CategoryAction.ToggleOnpDialog), actions)
        rule.onNodeWithText("USB debugging is on").performClick()
        rule.onNodeWithText("Harmful sites are blocked.").assertDoesNotExist()
        rule.onNodeWithText("A computer can control the device.").assertExists()
    }

    /** Items start closed, keyed or not, and an open item stays open when the list moves it. */
    @Test fun openItemFollowsTheListOrder() {
        var items by mutableStateOf(listOf(safe, risky))
        rule.setContent { ZaMainTheme { CategoriesList(items, {}, {}) } }
        rule.onNodeWithText("Harmful sites are blocked.").assertDoesNotExist()
        rule.onNodeWithText("USB debugging is on").performClick()
        items = listOf(risky, safe)
        rule.onNodeWithText("A computer can control the device.").assertExists()
        rule.onNodeWithText("Harmful sites are blocked.").assertDoesNotExist()
    }
}
