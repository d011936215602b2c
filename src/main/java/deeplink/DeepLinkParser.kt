package deeplink

import android.content.Intent
import android.util.Patterns
import android.webkit.URLUtil

/**
 * Reads the link a share (ACTION_SEND text) or view (ACTION_VIEW data) intent carries, for
 * LinkScanningReceiverActivity.
 */
object DeepLinkParser {

    /** The shared text, or the intent's data URI; empty when there is neither. */
    @JvmStatic
    fun extractText(intent: Intent?): String {
        if (intent == null) return ""
        val shared = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (!shared.isNullOrBlank()) return shared.trim()
        return intent.dataString?.trim() ?: ""
    }

    /** An http(s) link, as the link-scanning input dialog accepts it. */
    @JvmStatic
    fun isValidUrl(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        return URLUtil.isNetworkUrl(text) && Patterns.WEB_URL.matcher(text).matches()
    }
}
