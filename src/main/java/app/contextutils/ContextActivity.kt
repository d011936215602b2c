package app.contextutils

import android.app.Activity
import android.content.Context

/** ContextUtilsKt.getActivity in the extension form Kotlin screens call (LocalContext.current.getActivity()). */
fun Context.getActivity(): Activity? = ContextUtilsKt.getActivity(this)
