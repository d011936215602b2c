package app.core

import android.app.Activity

/** ToastKt.showToast in the extension form Kotlin callers use (duration 1 = Toast.LENGTH_LONG). */
fun Activity.showToast(messageToShow: Int, duration: Int = 1) = ToastKt.showToast(this, messageToShow, duration)
