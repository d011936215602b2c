package clipboard

import android.os.Looper
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.protect.api.AppProtect
import com.google.gson.JsonParser
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.io.File
import java.nio.file.Files

/** Clipboard and screenshot protection of the app's activities, as the server's policy asks for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClipboardProtectorTest.ProtectingPolicyApp::class)
class ClipboardProtectorTest {
    /** The app started against a server whose policy turns both protections on. */
    class ProtectingPolicyApp : StartedZaApplication() {
        override fun onCreate() {
            val data = Files.createTempDirectory("standin").toFile()
            File("stubs/server/data").copyRecursively(data)
            val policy = JsonParser.parseString(File(data, "policy.json").readText()).asJsonObject
            policy.getAsJsonObject("configuration").apply {
                addProperty("clipboard_protection_enabled", true)
                addProperty("screenshot_protection_enabled", true)
            }
            File(data, "policy.json").writeText(policy.toString())
            StandInServer.stop()
            System.setProperty(StandInServer.DATA_PROPERTY, data.path)
            super.onCreate()
        }
    }

    private val app: ProtectingPolicyApp = ApplicationProvider.getApplicationContext()

    @After fun standardServer() {
        StandInServer.stop()
        System.clearProperty(StandInServer.DATA_PROPERTY)
    }

    @Test fun thePolicysProtectionsSecureWindowsAndTextMenus() {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline &&
            shadowOf(app).broadcastIntents.none { it.action == AppProtect.ACTION_AUTHORIZATION_COMPLETE }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val text = TextView(controller.get()).apply { setText("secret") }
        controller.get().setContentView(text)
        val activity = controller.start().resume().visible().get()

        val flags = activity.window.attributes.flags
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, flags and WindowManager.LayoutParams.FLAG_SECURE)
        activity.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        assertTrue(text.customSelectionActionModeCallback is ClipboardActionModeCallback)
    }
}
