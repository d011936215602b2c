package app.mainnav

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.di4.StringResources2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.ZaMainTheme
import ui.topbar.MainNavTopBar

@RunWith(RobolectricTestRunner::class)
class MainNavTopBarTest {
    @get:Rule val rule = createComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = ctx.getString(id)

    /** On the main screen: the app title and the overflow menu, which lists what the flags allow and reports the choice. */
    @Test fun mainScreenMenuListsAllowedItemsAndReportsChoice() {
        val chosen = mutableListOf<MainNavItem>()
        rule.setContent {
            ZaMainTheme { MainNavTopBar(rememberNavController(), true, false, true, false, true) { chosen += it } }
        }
        rule.onNodeWithText(text(StringResources2.title)).assertExists()
        rule.onNodeWithContentDescription("More options").performClick()
        for (id in listOf(StringResources2.action_settings, StringResources2.history, StringResources2.about,
                StringResources2.Share, StringResources2.privacy_policy_menu_title)) {
            rule.onNodeWithText(text(id)).assertExists()
        }
        rule.onNodeWithText(text(StringResources2.report_bug)).assertDoesNotExist()
        rule.onNodeWithText(text(StringResources2.about)).performClick()
        assertEquals(listOf(MainNavItem.About), chosen)
        rule.onNodeWithText(text(StringResources2.history)).assertDoesNotExist()
    }

    /** Off the main screen: the destination's title and a back button that pops to the main screen; no menu. */
    @Test fun otherScreenShowsItsTitleAndGoesBack() {
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            ZaMainTheme {
                MainNavTopBar(nav, true, true, true, true, true) {}
                NavHost(nav, MainNavDestination.MAIN_SCREEN.route) {
                    composable(MainNavDestination.MAIN_SCREEN.route) { Text("main") }
                    composable(MainNavDestination.HISTORY_SCREEN.route) { Text("history") }
                }
            }
        }
        rule.runOnIdle { nav.navigate(Screen.HISTORY_SCREEN.route) }
        rule.onNodeWithText(text(StringResources2.history)).assertExists()
        rule.onNodeWithContentDescription("More options").assertDoesNotExist()
        rule.onNodeWithContentDescription("back").performClick()
        rule.onNodeWithText("main").assertExists()
        rule.onNodeWithText(text(StringResources2.title)).assertExists()
    }
}
