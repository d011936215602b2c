package app.security

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.protect.api.AppProtect
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/**
 * The SDK's first policy download fails (the stand-in, given a data folder of its own, encrypts
 * its policy under another key than the SDK's) and so does the app's retry: the app ends its tries
 * and keeps running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class PolicyDownloadFailureTest {
    companion object {
        @BeforeClass @JvmStatic fun policyUnderAnotherKey() {
            val data = Files.createTempDirectory("standin").toFile()
            File("stubs/server/data").copyRecursively(data)
            File(data, "policy-key.json").writeText("""{"key": "0011223344556677", "iv": "fedcba9876543210"}""")
            System.setProperty(server.StandInServer.DATA_PROPERTY, data.path)
        }
    }

    @Test fun twoFailedPolicyDownloadsEndTheRetries() {
        val app: ZaApplication = ApplicationProvider.getApplicationContext()
        val results = { shadowOf(app).broadcastIntents.filter { it.action == AppProtect.ACTION_AUTHORIZATION_COMPLETE } }
        val deadline = System.currentTimeMillis() + 30_000
        while (results().size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), results().map { it.getBooleanExtra(AppProtect.EXTRA_AUTHORIZATION_SUCCESS, true) })
    }
}
