package app.links

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri

/** Opens a link in another app: a chooser that leaves out the app's own link receiver. */
object LinkOpener {
    fun openLink(activity: Activity, url: String, chooserTitle: String, excludedActivity: Class<*>) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val chooser = Intent.createChooser(view, chooserTitle)
            .putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, arrayOf(ComponentName(activity, excludedActivity)))
        activity.startActivity(chooser)
    }
}
