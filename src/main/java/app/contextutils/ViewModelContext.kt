package app.contextutils

import android.content.Context

// Kotlin view models read the application context as a property; BaseViewModel declares it as
// getContext(), which Kotlin code can only call as a function.

val BaseViewModel.context: Context get() = getContext()

val BaseViewModel.appContext: Context get() = getContext()
