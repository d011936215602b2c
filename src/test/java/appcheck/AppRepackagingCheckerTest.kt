package appcheck

import android.app.Application
import android.content.pm.Signature
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.core2.AesCipher
import app.core2.PackageHelper
import com.gallarix.check.CheckResult
import com.gallarix.odd.OddKeyProvider
import com.gallarix.storage.DetectionPreferences
import com.velrino.odd.DetectionCallbacks
import com.velrino.odd.DeviceState
import com.velrino.odd.Logger
import com.velrino.odd.OddException
import com.velrino.odd.OnDeviceDetection
import com.velrino.odd.YaraFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The anti-repackaging device check: the app's signing certificate against the policy's allow list. */
@RunWith(RobolectricTestRunner::class)
class AppRepackagingCheckerTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    private val config = DetectionPreferences(
        context,
        context.getSharedPreferences("detection_test", 0),
        AesCipher(OddKeyProvider(OnDeviceDetection(context, QuietLogger, NoCallbacks)))
    )

    private fun runCheck(): CheckResult {
        val results = ArrayList<CheckResult>()
        AppRepackagingCheckerFactory.newChecker(context, config, PackageHelper(context.packageManager)).collect(results)
        return results.single()
    }

    @Test
    fun onlyAListedSigningCertificatePasses() {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature(Base64.decode(CERT, Base64.DEFAULT)))

        // No allow list in the policy: every signature passes.
        val unlisted = runCheck()
        assertEquals("AppCertificate", unlisted.name)
        assertEquals("false", unlisted.value)

        // The policy lists fingerprints with colons and in upper case.
        config.writeString(DetectionPreferences.PreferenceKey.APP_CERTIFICATE_LIST, "[\"$CERT_SHA256\"]")
        assertEquals("false", runCheck().value)

        // Another certificate only: repackaged (the check also ends the app five seconds later).
        config.writeString(DetectionPreferences.PreferenceKey.APP_CERTIFICATE_LIST, "[\"00:11\", \" \"]")
        assertEquals("true", runCheck().value)
    }

    private object QuietLogger : Logger {
        override fun warn(message: String?) {}
        override fun info(message: String?) {}
        override fun error(message: String?, exception: Throwable?) {}
        override fun debug(message: String?) {}
        override fun verbose(message: String?) {}
    }

    private object NoCallbacks : DetectionCallbacks {
        override fun onInitFailed() {}
        override fun onYaraFileFailed(file: YaraFile?, version: String?) {}
        override fun onOddException(e: OddException?) {}
        override fun onDeviceState(state: DeviceState?) {}
    }

    companion object {
        private const val CERT =
            "MIIBcjCCARmgAwIBAgIUaxVfvg65yoxkJKqrGCBqIvv0SqEwCgYIKoZIzj0EAwIwDzENMAsGA1UEAwwEdGVzdDAeFw0yNjEyMTcwNzI4MTlaFw0zNjEyMTQwNzI4MTlaMA8xDTALBgNVBAMMBHRlc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQ3/CfWKxxIR+eVWDSt6atAHfssP05qv6k+lRueRhK7718Gy1VmJzW2GEHBALMTHZ2CWzFV8UBBiHW9FEihUZ3Wo1MwUTAdBgNVHQ4EFgQUR+vzq+rHUMeImqhFchhIKZJ53uUwHwYDVR0jBBgwFoAUR+vzq+rHUMeImqhFchhIKZJ53uUwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiAo8LBpQcsMPVqoxF3vsU+cPeQLS0yJE91j6pkCAqx6SwIgLf4doxe5ETawRchjGLDuJycfkuZBuugQ8IyNzqkxNz0="
        private const val CERT_SHA256 =
            "67:DA:80:F3:29:D2:48:18:4E:2A:CE:00:8B:A1:9A:FB:E6:DB:28:EA:E2:5E:8A:06:46:05:1A:91:EC:D3:0A:E7"
    }
}
