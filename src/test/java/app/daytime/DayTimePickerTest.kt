package app.daytime

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.di4.StringResources2
import app.schedule.DayAndTimeModel
import ui.ZaMainTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class DayTimePickerTest {
    @get:Rule val rule = createComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /**
     * Job 11, the weekly-summary picker: it opens on the given day and time; picking a day moves on
     * to the time tab, and OK hands back the picked day with the time kept; Cancel only dismisses.
     */
    @Test fun pickingADayConfirmsItWithTheTime() {
        val picked = mutableListOf<Any>()
        rule.setContent {
            ZaMainTheme {
                DayTimePickerDialogKt.DayTimePickerDialog(DayAndTimeModel(2, 9, 30), { picked += it }, { picked += "dismiss" }, currentComposer, 0)
            }
        }
        // The tab shows the picked day, and the list holds it too.
        rule.onAllNodesWithText("Tuesday").assertCountEquals(2)
        rule.onNodeWithText("09:30").assertExists()
        rule.onNodeWithText("Friday").performClick()
        // The buttons sit below the day list, past the bottom of the test screen: their click action is run.
        rule.onNodeWithText(ctx.getString(StringResources2.ok)).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText(ctx.getString(StringResources2.cancel)).performSemanticsAction(SemanticsActions.OnClick)
        val confirmed = picked[0] as DayAndTimeModel
        assertEquals(listOf(5, 9, 30), listOf(confirmed.day, confirmed.hour, confirmed.minute))
        assertEquals("dismiss", picked[1])
    }
}
