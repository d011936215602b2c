package app.utilities

import android.content.Context

/** WebUrlLauncherKt.openWebUrl in the extension form Kotlin callers use. */
fun Context.openWebUrl(url: String) = WebUrlLauncherKt.openWebUrl(this, url)
