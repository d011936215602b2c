package com.velrino.ui.linkscanning

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.velrino.shared.ui.barcode.BarcodeCaptureActivity
import com.velrino.vpnsdk.dns.OnpTestHost
import com.velrino.vpnsdk.dns.ShadowVpnServiceBuilder
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning.LinkScanningReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Links shared to the app or read from a QR code are rated by the reputation server, the verdict shown on the result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, shadows = [ShadowVpnServiceBuilder::class])
class LinkScanningTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = app.getString(id)
    private fun shows(id: Int) = compose.waitUntil(15_000) { compose.onAllNodes(hasText(text(id))).fetchSemanticsNodes().isNotEmpty() }

    @Test fun sharedAndQrCodeLinksAreRatedOnTheResultScreen() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "http://example.com/")
        // without a licence the share target hands nothing on
        assertTrue(Robolectric.buildActivity(LinkScanningReceiverActivity::class.java, share).setup().get().isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)

        // behind the licence check: network protection started as the app starts it, the app open,
        // and what the share target hands it
        OnpTestHost.startApp(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitForIdle()
        main.pause().newIntent(Intent(app, MainActivity::class.java).putExtra("link_scanning_receiver_scan_url", "http://example.com/")).resume()
        shows(R.string.link_scanning_text_safe)
        compose.onNodeWithContentDescription("back").performClick()

        // the input dialog reads a QR code
        shows(R.string.main_screen_link_scan_button_text)
        compose.onNodeWithText(text(R.string.main_screen_link_scan_button_text)).performClick()
        compose.onNodeWithContentDescription(text(R.string.link_scanning_label)).performClick()
        val capture = shadowOf(app).nextStartedActivity
        assertEquals(BarcodeCaptureActivity::class.java.name, capture.component!!.className)
        val scanner = Robolectric.buildActivity(BarcodeCaptureActivity::class.java, capture).create().get()
        scanner.handleResult(Result("http://login.phishing.test/account", null, null, BarcodeFormat.QR_CODE))
        shadowOf(main.get()).receiveResult(capture, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        compose.onAllNodesWithText(text(R.string.scan)).onLast().performClick()
        shows(R.string.link_scanning_text_threats)
        compose.onNodeWithText("Phishing").assertExists()
    }

    @Test fun anUnclassifiedLinkWithARiskShowsTheWarningIcon() {
        OnpTestHost.startApp(app)
        val viewModel = LinkScanningViewModel(app)
        viewModel.startScanning("http://gray.test/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        OnpTestHost.await { !viewModel.getUiState().value.isLoading }
        assertEquals(R.string.link_scanning_text_threats, viewModel.getUiState().value.statusTextRes)
        assertEquals(R.drawable.ic_warning_grad, viewModel.getUiState().value.statusVisual.iconRes)
    }
}
