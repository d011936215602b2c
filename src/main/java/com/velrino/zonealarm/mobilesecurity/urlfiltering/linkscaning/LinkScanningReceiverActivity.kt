/*
 * Reads text from the launching intent and acts only when the license is valid and the text is a
 * valid URL. An invalid URL shows a short toast. An unregistered license is thrown as an exception
 * that the surrounding catch logs, so the user sees nothing. Every path finishes the activity and
 * removes its task, so it never stays on screen.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning

import app.analytics.AnalyticsTracker as Analytics
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.core.LicenseManager
import androidx.activity.ComponentActivity
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import deeplink.DeepLinkParser
import javax.inject.Inject
import app.log.Logger

/**
 * This class receives and handles deep links that trigger URL scanning requests.
 * A valid URL extracted from the incoming intent is forwarded to [MainActivity] for scanning.
 */
class LinkScanningReceiverActivity : ComponentActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var licenseUtils: LicenseManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val zaApplication: ZaApplication = (applicationContext as ZaApplication)
        val component = zaApplication.zaComponent
        component.inject(this)

        try {
            val deepLink = DeepLinkParser.extractText(getIntent())

            Logger.info("Processing deep link [text=$deepLink, action=${getIntent().action}]")

            // Throwing sends the unregistered case into the same catch as parsing failures, so it
            // is logged as an error and no toast appears.
            if (!licenseUtils.isLicenseValid()) {
                throw IllegalStateException("Link Scanning is used while not registered")
            }
            else {
                if (DeepLinkParser.isValidUrl(deepLink)) {
                    val mainActivityIntent: Intent = Intent(this, MainActivity::class.java)
                    // NEW_TASK allows the start from this activity's task. CLEAR_TOP clears any
                    // activities above an existing MainActivity.
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mainActivityIntent.putExtra("link_scanning_receiver_scan_url", deepLink)
                    startActivity(mainActivityIntent)
                } else {
                    Toast.makeText(this, R.string.link_scanning_input_error_message, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            Logger.error("Failed to process deep link to scan URL", e)
        }
        // Runs after both the normal and the catch paths, so the activity closes even when
        // processing fails.
        finishAndRemoveTask()
    }

    companion object
}
