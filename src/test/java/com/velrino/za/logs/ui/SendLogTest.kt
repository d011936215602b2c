package com.velrino.za.logs.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.log.Logger
import app.logging3.Logger as SdkLog
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import net.lingala.zip4j.core.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class SendLogTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /**
     * A line logged through the app's logger after the start reaches the log files;
     * "Report a bug" in the main menu opens the send-logs screen, which collects the logs, and Submit
     * hands an e-mail intent to the chooser whose attachment (the zip, under the app's password)
     * holds that line and whose text ends with what the user wrote.
     */
    @Test fun reportBugSendsTheLoggedLines() {
        val marker = "send-logs-marker-" + System.nanoTime()
        Logger.info("SendLogTest", marker)
        // the SDK-side logger reaches the same files through the sink ZaApplication gives it (LoggerAdapter)
        SdkLog.INSTANCE.info("SendLogTest", "$marker-sink", null)
        app.sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit() // the first scan is done
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.main_screen_link_scan_button_text))).fetchSemanticsNodes().isNotEmpty() } // the dashboard is up
            rule.onNodeWithContentDescription("More options").performClick()
            rule.onNodeWithText(app.getString(R.string.report_bug)).performClick()
            rule.waitForIdle()
        }
        val reportBug = shadowOf(app).nextStartedActivity
        assertEquals(SendLogActivity::class.java.name, reportBug.component?.className)
        ActivityScenario.launch<SendLogActivity>(reportBug).use { scenario ->
            rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.report_bug_msg)).assertExists()
            rule.onNode(hasSetTextAction()).performTextInput("it stopped")
            rule.onNodeWithText(app.getString(R.string.submit)).performClick()
            rule.waitForIdle()
            var chooser: Intent? = null
            scenario.onActivity { chooser = shadowOf(it).nextStartedActivityForResult?.intent }
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            val email = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, email.action)
            assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("it stopped"))
            val zip = File.createTempFile("logs", ".zip")
            app.contentResolver.openInputStream(email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { input ->
                zip.outputStream().use { input.copyTo(it) }
            }
            val out = File(zip.parentFile, zip.name + ".d")
            ZipFile(zip).apply { setPassword(app.getString(R.string.log_pass)) }.extractAll(out.path)
            val logged = out.walk().filter { it.isFile }.joinToString("\n") { it.readText() }
            assertTrue(logged.contains(marker) && logged.contains("$marker-sink"))
        }
    }
}
